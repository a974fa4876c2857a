/*
 * Carries a ScoreListVM and the RefreshType of one match-list request; on failure it calls
 * reportMatchError, which writes the error's code and message into scheduleData tagged with that
 * refresh type.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class ScoreListMatchErrorHandler implements OnError {

    public final ScoreListVM viewModel;

    public final RefreshType refreshType;

    public ScoreListMatchErrorHandler(ScoreListVM viewModel, RefreshType refreshType) {
        this.viewModel = viewModel;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ScoreListVM.reportMatchError(viewModel, refreshType, errorInfo);
    }

}
