/*
 * Adapts a BaseScoreVM and the RefreshType of one request to the OnError callback, so a failed
 * request's ErrorInfo reaches BaseScoreVM.dispatchEventsError together with the refresh that
 * started it.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class BaseScoreErrorHandler implements OnError {

    public final BaseScoreVM viewModel;

    public final RefreshType refreshType;

    public BaseScoreErrorHandler(BaseScoreVM viewModel, RefreshType refreshType) {
        this.viewModel = viewModel;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseScoreVM.dispatchEventsError(viewModel, refreshType, errorInfo);
    }

}
