/*
 * Requests one match's details over HTTP and publishes only its sport id through sportId, either
 * as a success value or as an error with a code and message.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.MatchItemBean;

/**
 * 比赛详情
 */
public class LiveMatchDetailVM extends BaseViewModel {

    private LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<Integer> sportId = new LiveDataWrap<>();

    public LiveMatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchDetail(String matchId){
        // The request built by getMatchDetail is passed to onScopeStart, as the follow and
        // attention loaders in MyAnchorListVM also do.
        onScopeStart(api.getMatchDetail(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean data) {
                // A null body is reported as error code -1 instead of a success, so observers
                // never get a success built from a missing bean.
                if (data == null) {
                    sportId.setError(-1, "empty match detail");
                    return;
                }
                sportId.setSuccess(data.getSportId());
            }

            @Override
            public void onFailed(int code, String msg) {
                // The server code and message are passed on unchanged.
                sportId.setError(code, msg);
            }
        }));
    }
}
