/*
 * Fetches one match's detail by id and posts it to matchDetailData, either the bean or the failure
 * code and message. The request is started through onScopeStart with a callback tied to this view
 * model.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.MatchItemBean;

/**
 * Loads the match detail that the live score pages build their tabs from.
 */
public class LiveScoreBaseVM extends BaseViewModel {

    private final MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<MatchItemBean> matchDetailData = new LiveDataWrap<>();

    public LiveScoreBaseVM(@NonNull Application application) {
        super(application);
    }

    public void requestMatchDetail(int matchId) {
        // Each call starts its own request and nothing here cancels an earlier one, so with two
        // calls in flight whichever answers last is posted last.
        onScopeStart(matchApi.loadMatchItem(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean data) {
                matchDetailData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchDetailData.setError(code, msg);
            }
        }));
    }
}
