/*
 * Handles the reply to a follow request for one match. On success it parses the returned event
 * strings through FollowedVM.findEventBean, caches the bean in MatchEventDataManager and posts a
 * FollowedResultBean. On failure it reports an error tagged with sportType.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.data.match.FollowedResultBean;
import com.fennovik.android1.baselib.data.match.MatchEventBean;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.score.ui.match.manager.MatchEventDataManager;

import java.util.List;

import rxhttp.wrapper.entity.Response;

class FollowCallback extends LifecycleCallback<Response<List<String>>> {
    int matchId;
    int sportType;
    FollowedVM viewModel;
    @Override
    public void onSuccess(Response<List<String>> result) {
        FollowedResultBean followedResultBean = new FollowedResultBean();
        MatchEventBean matchEventBean = viewModel.findEventBean(matchId, result.b());
        followedResultBean.matchEventBean = matchEventBean;
        followedResultBean.matchId = matchId;
        followedResultBean.sportType = sportType;
        MatchEventDataManager.getInstance().putEvent(matchEventBean);
        viewModel.followedResult.postSuccess(followedResultBean);

    }

    @Override
    public void onFailed(int code, String errorMessage) {
        viewModel.followedResult.setErrorWithTag(matchId, errorMessage, sportType);
    }

    /**
     * Passes a null owner to LifecycleCallback. matchId, sportType and viewModel start unset and
     * must be assigned before a result arrives, because both handlers dereference viewModel.
     */
    protected FollowCallback() {
        super(null);
    }
}
