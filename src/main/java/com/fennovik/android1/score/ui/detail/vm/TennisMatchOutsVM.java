/*
 * Loads the score, statistics and events of a tennis match through MatchHttpApi, each into its own
 * LiveDataWrap: a success carries the data and a failure carries the code and message. The three
 * loaders are independent, so they can be called in any order, and each one overwrites only its
 * own wrapper. score and stat are private and reached through getters, while events is a public
 * field.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.TennisMatchEventBean;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.TennisMatchScore;
import com.fennovik.android1.common.im.entity.TennisStat;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;
import java.util.Map;

public class TennisMatchOutsVM extends BaseViewModel {
    MatchHttpApi matchApi = new MatchHttpApi();
    private LiveDataWrap<TennisMatchScore> score = new LiveDataWrap<>();
    private LiveDataWrap<TennisStat> stat = new LiveDataWrap<>();
    /**
     * Maps string keys to lists of event beans, as returned by the API; the map is posted as
     * received.
     */
    public LiveDataWrap<Map<String, List<TennisMatchEventBean>>> events = new LiveDataWrap<>();
    public TennisMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<TennisStat> getStat() {
        return stat;
    }

    public LiveDataWrap<TennisMatchScore> getScore() {
        return score;
    }

    /**
     * Each call sends a new request, so repeated calls post into events again.
     */
    public void loadEvents(int matchId) {
        matchApi.getTennisMatchEvents(matchId, new ScopeCallback<Map<String, List<TennisMatchEventBean>>>(this) {
            @Override
            public void onSuccess(Map<String, List<TennisMatchEventBean>> data) {
                events.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                events.setError(code, msg);
            }
        });
    }

    public void loadStat(int matchId) {
        // The outer instance is named explicitly as the callback scope, so the request is tied to
        // this ViewModel.
        matchApi.getTennisContrastStat(matchId, new ScopeCallback<TennisStat>(TennisMatchOutsVM.this) {

            @Override
            public void onSuccess(TennisStat data) {
                stat.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                stat.setError(code, msg);

            }
        });
    }

    /**
     * 加载比分
     *
     * @param matchId 比赛id
     */
    public void loadScore(int matchId) {
        matchApi.getTennisMatchScore(matchId, new ScopeCallback<TennisMatchScore>(TennisMatchOutsVM.this) {

            @Override
            public void onSuccess(TennisMatchScore data) {
                score.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                score.setError(code, msg);
            }
        });
    }

}
