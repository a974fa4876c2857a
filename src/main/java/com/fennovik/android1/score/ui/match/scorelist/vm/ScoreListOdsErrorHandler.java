/*
 * Carries a ScoreListVM and the RefreshType of one loadOds call; on failure it calls
 * reportOdsError, which writes the error's code and message into the inherited ods LiveData tagged
 * with that type.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class ScoreListOdsErrorHandler implements OnError {

    public final ScoreListVM viewModel;

    public final RefreshType refreshType;

    public ScoreListOdsErrorHandler(ScoreListVM viewModel, RefreshType refreshType) {
        this.viewModel = viewModel;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ScoreListVM.reportOdsError(viewModel, refreshType, errorInfo);
    }

}
