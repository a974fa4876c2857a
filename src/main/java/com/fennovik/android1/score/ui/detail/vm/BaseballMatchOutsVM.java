/*
 * Loads the full baseball score for one match from MatchHttpApi and exposes it through a
 * LiveDataWrap. It publishes either the returned entity as success or the error code and message
 * on failure, and hands the request handle to onScopeStart of the base view model.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.BaseballAllScore;
import com.fennovik.android1.common.livedata.LiveDataWrap;

public class BaseballMatchOutsVM extends BaseViewModel {

    private MatchHttpApi matchApi = new MatchHttpApi();

    /**
     * Exposed only through getAllScore; loadAllScore writes both outcomes to it.
     */
    private LiveDataWrap<BaseballAllScore> allScore = new LiveDataWrap<>();

    public BaseballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<BaseballAllScore> getAllScore() {
        return allScore;
    }

    public void loadAllScore(int matchId){
        onScopeStart(matchApi.getBaseballScore(matchId, new ScopeCallback<BaseballAllScore>(this) {
            @Override
            public void onSuccess(BaseballAllScore entity) {
                allScore.setSuccess(entity);
            }

            @Override
            public void onFailed(int code, String msg) {
                allScore.setError(code, msg);
            }
        }));
    }

}
