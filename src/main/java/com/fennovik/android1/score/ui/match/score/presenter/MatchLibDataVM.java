/*
 * Loads match-library data for one season. The caller first stores the season id and home/away
 * type with setSeasonParams or setSeasonId; loadData and loadRankExtend then read them, while
 * loadTabs needs only its type argument. Each load posts a LiveDataResult to its own field and
 * passes the server's error code through, with a generic network-error text when the message is
 * empty. Unlike the player loads, these calls are not handed to onScopeStart, and a null success
 * payload is stored as data rather than turned into an error.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.MatchLibData;
import com.fennovik.android1.baselib.api.data.MatchLibDataTab;
import com.fennovik.android1.baselib.api.data.MatchLibRankData;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchLibDataVM extends BaseViewModel {

    private MatchHttpApi httpApi = new MatchHttpApi();

    public MutableLiveData<LiveDataResult<List<MatchLibData>>> dataList = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<List<MatchLibDataTab>>> tabList = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<MatchLibRankData.Extend>> rankExtend = new MutableLiveData<>();

    /**
     * Null until a setter runs; setSeasonParams passes it through DefaultV.stringValue, but
     * setSeasonId stores the argument as given.
     */
    private String seasonId;

    /**
     * Stays 0 until setSeasonParams is called, and is sent as text in loadData.
     */
    private int hostGuestType;

    public MatchLibDataVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Reads the stored seasonId, so a setter must run first.
     */
    public void loadRankExtend() {
        httpApi.getRankExtend(seasonId, new ScopeCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend data) {
                // No null check: a null payload is posted as a result whose data is null.
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setData(data);
                rankExtend.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                rankExtend.setValue(result);
            }
        });
    }

    /**
     * All values are sent as strings; for example seasonId "S1", hostGuestType 1 and type 2 give
     * {seasonId=S1, hostGuestType=1, statType=2}, and type also goes to the API as a separate
     * argument.
     */
    public void loadData(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("seasonId", seasonId);
        params.put("hostGuestType", hostGuestType + "");
        params.put("statType", type + "");

        httpApi.getMatchLibData(params, type, new ScopeCallback<List<MatchLibData>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                dataList.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibData> data) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setData(data);
                dataList.setValue(result);
            }
        });
    }

    public void loadTabs(int type) {
        httpApi.getMatchLibDataTabs(type, new ScopeCallback<List<MatchLibDataTab>>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                result.setError(errorCode, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                tabList.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibDataTab> data) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                // The filter runs when the stored "riskFlag" boolean is true, which is also the
                // default when it was never saved; a null list skips it.
                if(SpUtil.getBoolean("riskFlag",true) && data != null){
                    // Matches are gathered into a second list first, because removing from data
                    // inside the for-each would throw ConcurrentModificationException.
                    List<MatchLibDataTab> remove = new ArrayList<>();
                    for (MatchLibDataTab t : data) {
                        // The two names compared are StringChartEncrypt constants, each followed
                        // by the "统计" suffix, matched exactly against each tab's stat name.
                        if((StringChartEncrypt.rang_q + "统计").equals(t.getStatName())
                                || (StringChartEncrypt.da_x + "统计").equals(t.getStatName())){
                            remove.add(t);
                        }
                    }

                    // This changes the list the API returned in place, and that same list is then
                    // posted.
                    data.removeAll(remove);
                }
                result.setData(data);
                tabList.setValue(result);
            }
        });
    }

    public void setSeasonParams(String seasonId, int hostGuestType) {
        // Both values are replaced together, so loadData and loadRankExtend use the new season
        // from their next call.
        this.seasonId = DefaultV.stringValue(seasonId);
        this.hostGuestType = hostGuestType;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }
}
