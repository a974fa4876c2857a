/*
 * Reports an unfollow reply to FollowedVM.followedCount. Success posts the match id tagged with
 * sportType; failure posts the response code and message.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.callback.LifecycleCallback;

import rxhttp.wrapper.entity.Response;

class UnfollowCallback extends LifecycleCallback<Response<String>> {
    int matchId;
    int sportType;
    FollowedVM viewModel;
    @Override
    public void onSuccess(Response<String> result) {
        viewModel.followedCount.setSuccessWithTag(matchId, sportType);
    }

    @Override
    public void onFailed(int code, String errorMessage) {
        viewModel.followedCount.setErrorWithTag(code, errorMessage, sportType);
    }

    /**
     * The owner is null; matchId, sportType and viewModel must be set before use.
     */
    protected UnfollowCallback() {
        super(null);
    }
}
