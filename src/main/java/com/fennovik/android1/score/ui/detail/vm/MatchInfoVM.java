/*
 * Loads the tips for one match through MatchHttpApi and publishes either the list or the error
 * code and message to matchTipsLive. The callback is a ScopeCallback bound to this view model.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.MatchTipsBean;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class MatchInfoVM extends BaseViewModel {

    MatchHttpApi matchApi;

    public LiveDataWrap<List<MatchTipsBean>> matchTipsLive;

    public MatchInfoVM(@NonNull Application application) {
        super(application);
        matchApi = new MatchHttpApi();
        matchTipsLive = new LiveDataWrap<>();
    }

    /**
     * No result is cached. Each call requests again and then sets matchTipsLive to the new success
     * or failure.
     */
    public void loadMatchTips(int matchId){

        matchApi.getMatchTips(matchId, new ScopeCallback<List<MatchTipsBean>>(this) {
            @Override
            public void onFailed(int i, String s) {

                matchTipsLive.setError(i,s);
            }

            @Override
            public void onSuccess(List<MatchTipsBean> matchTipsBeans) {
                matchTipsLive.setSuccess(matchTipsBeans);
            }
        });

    }


}
