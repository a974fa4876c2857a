/*
 * Loads FIFA-style ranking lists for a ranking screen. fetchRanks makes sure the filter options in
 * selectItems are loaded first and requests ranks only after they arrive; once selectItems holds a
 * non-empty list, later calls go straight to requestRanks. requestRanks turns the confederation
 * and rank type into request parameters and posts the list, or an error, to rankList.
 * confederationNames maps confederation codes, plus "ALL", to Chinese display labels for the
 * screen.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.FifaRankData;
import com.fennovik.android1.baselib.api.data.SelectItem;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailRankActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchLibDetailRankVM extends BaseViewModel {

    private MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * Result of the last rank request, set as a success or as an error code and message.
     */
    public LiveDataWrap<List<FifaRankData>> rankList = new LiveDataWrap<>();

    /**
     * Cached filter options; while empty or null, each fetchRanks call requests them again.
     */
    public LiveDataWrap<List<SelectItem>> selectItems = new LiveDataWrap<>();

    /**
     * Filled in the constructor with seven code-to-label pairs; "ALL" is the key requestRanks
     * turns into an empty confederation.
     */
    public Map<String, String> confederationNames = new HashMap<>();


    public MatchLibDetailRankVM(@NonNull Application application) {
        super(application);
        confederationNames.put("ALL", "全部国家");
        confederationNames.put("UEFA", "欧洲");
        confederationNames.put("AFC", "亚洲");
        confederationNames.put("CAF", "非洲");
        confederationNames.put("CONMEBOL", "南美洲");
        confederationNames.put("CONCACAF", "北美洲");
        confederationNames.put("OFC", "大洋洲");
    }

    public void fetchRanks(String confederation, int pageNum, int pageSize, int gender, int rankType) {
        // A missing or empty option list triggers a new request, so a failed load is retried on
        // the next call.
        if (selectItems.getData() == null || selectItems.getData().size() == 0) {
             httpApi.getSelectItems(new ScopeCallback<List<SelectItem>>(this) {
                 @Override
                 public void onFailed(int code, String errorMsg) {
                     //如果请求item失败,则不请求数据
                     selectItems.setError(code, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                 }

                 @Override
                 public void onSuccess(List<SelectItem> data) {
                     selectItems.setSuccess(data);
                     // The rank request runs only after the options are stored, so the screen has
                     // its filters before the list arrives.
                     requestRanks(confederation, pageNum, pageSize, gender, rankType);
                 }
             });
        } else {
            requestRanks(confederation, pageNum, pageSize, gender, rankType);
        }
    }

    private void requestRanks(String confederation, int pageNum, int pageSize, int gender, int rankType) {
        // confederation must not be null, because equals is called on it.
        if (confederation.equals("ALL")) {
            // "ALL" is sent as an empty string, so "ALL" gives confederation "" while "UEFA" is
            // sent unchanged.
            confederation = "";
        }

        Map<String, Object> params = new HashMap<>();

        // Only the paged type sends pageNum and pageSize; the gender argument is ignored here.
        if (rankType == MatchLibDetailRankActivity.RankType.PAGED_RANK) {
            params.put("confederation", confederation);
            params.put("pageNum", pageNum);
            params.put("pageSize", pageSize);
        } else if (rankType == MatchLibDetailRankActivity.RankType.GENDER_RANK){
            params.put("confederation", confederation);
            params.put("gender", gender);
        } else if (rankType == MatchLibDetailRankActivity.RankType.GENDER_RANK_OTHER) {
            params.put("confederation", confederation);
            params.put("gender", gender);
        }

        // rankType also goes to the API beside the params.
        httpApi.getFifaRankByType(params, rankType, new ScopeCallback<List<FifaRankData>>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                // Empty or null messages become the generic network-error text, and the server's
                // code is kept.
                rankList.setError(code, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
            }

            @Override
            public void onSuccess(List<FifaRankData> data) {
                // The result is built by hand and marked successful, and a null list is posted as
                // it is.
                LiveDataResult<List<FifaRankData>> result = new LiveDataResult<>();
                result.setData(data);
                result.setSuccessed(true);
                rankList.setValue(result);
            }
        });
    }
}
