/*
 * Carries a ScoreListVM and the RefreshType of one loadPeriodAndStats call; on failure it calls
 * reportPeriodError, which writes the error's code and message into periodAndStats tagged with
 * that refresh type.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class ScoreListPeriodErrorHandler implements OnError {

    public final ScoreListVM viewModel;

    public final RefreshType refreshType;

    public ScoreListPeriodErrorHandler(ScoreListVM viewModel, RefreshType refreshType) {
        this.viewModel = viewModel;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ScoreListVM.reportPeriodError(viewModel, refreshType, errorInfo);
    }

}
