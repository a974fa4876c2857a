/*
 * Adapts a FollowedVM and the RefreshType of one request to the OnError callback, so a failed
 * request's ErrorInfo reaches FollowedVM.dispatchScheduleError together with the refresh that
 * started it.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class FollowedErrorHandler implements OnError {

    public final FollowedVM viewModel;

    public final RefreshType refreshType;

    public FollowedErrorHandler(FollowedVM viewModel, RefreshType refreshType) {
        this.viewModel = viewModel;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        FollowedVM.dispatchScheduleError(viewModel, refreshType, errorInfo);
    }

}
