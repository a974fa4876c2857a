/*
 * Loads three ranking data sets for one rank key, namely FIFA ranks, player value ranks and an
 * extend block, and publishes each on its own LiveDataWrap. The key is held in rankKey, and each
 * load reads it when it sends its request. It must therefore be set through setRankKey or
 * setRankKeyWithDefault before any load, or the request receives null. Successes are posted as a
 * LiveDataResult through setValue, and failures go through setError with a fallback text when the
 * server message is empty. The refresh and loading flags are only stored here, for callers to set
 * and read.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.MatchLibRankData;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class MatchLibRankVM extends BaseViewModel {
    private MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * Read by every load method at call time, so changing it between loads changes what the next
     * request fetches. It stays null until one of the setters runs.
     */
    private String rankKey;
    /**
     * refreshFlag and loadingFlag are touched only by their getters and setters; no load method
     * sets or clears them.
     */
    private boolean refreshFlag;
    private boolean loadingFlag;

    public LiveDataWrap<List<MatchLibRankData.FifaRank>> fifaRankLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchLibRankData.PlayerRank>> playerRankLiveData = new LiveDataWrap<>();
    public LiveDataWrap<MatchLibRankData.Extend> extendLiveData = new LiveDataWrap<>();

    public MatchLibRankVM(@NonNull Application application) {
        super(application);
    }

    public void loadExtend() {
        httpApi.getRankExtend(rankKey, new ScopeCallback<MatchLibRankData.Extend>(this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend data) {
                LiveDataResult<MatchLibRankData.Extend> rlt = new LiveDataResult<>();
                // Success is posted through setValue with a result built here, not through
                // setSuccess. The data is wrapped exactly as received, even when it is null.
                rlt.setData(data);
                extendLiveData.setValue(rlt);
            }

            @Override
            public void onFailed(int code, String msg) {
                // An empty or null server message is replaced by a fixed fallback text before
                // setError, and the two rank loads below do the same.
                extendLiveData.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }
        });
    }

    public void loadFifaRanks() {
        httpApi.getFifaRank(rankKey, new ScopeCallback<List<MatchLibRankData.FifaRank>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                fifaRankLiveData.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }

            @Override
            public void onSuccess(List<MatchLibRankData.FifaRank> fifaRankList) {
                LiveDataResult<List<MatchLibRankData.FifaRank>> rlt = new LiveDataResult<>();
                rlt.setData(fifaRankList);
                fifaRankLiveData.setValue(rlt);
            }
        });
    }

    public void loadPlayerRanks() {
        httpApi.getPlayerValueRank(rankKey, new ScopeCallback<List<MatchLibRankData.PlayerRank>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                playerRankLiveData.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
            }

            @Override
            public void onSuccess(List<MatchLibRankData.PlayerRank> ranks) {
                LiveDataResult<List<MatchLibRankData.PlayerRank>> rlt = new LiveDataResult<>();
                rlt.setData(ranks);
                playerRankLiveData.setValue(rlt);
            }
        });
    }

    public boolean getLoadingFlag() {
        return loadingFlag;
    }

    public boolean getRefreshFlag() {
        return refreshFlag;
    }

    public void setLoadingFlag(boolean loadingFlag) {
        this.loadingFlag = loadingFlag;
    }

    /**
     * Unlike setRankKey, this passes the value through DefaultV.orEmpty before storing it.
     */
    public void setRankKeyWithDefault(String rankKeyut) {
        this.rankKey = DefaultV.orEmpty(rankKeyut);
    }

    public void setRefreshFlag(boolean refreshFlag) {
        this.refreshFlag = refreshFlag;
    }

    /**
     * Stores the value as given, so a null key reaches the next request unchanged.
     */
    public void setRankKey(String rankKeyut) {
        this.rankKey = rankKeyut;
    }
}
