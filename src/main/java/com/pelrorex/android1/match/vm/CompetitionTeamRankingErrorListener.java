/*
 * Adapts OnError to CompetitionTeamRankingVM. Each handleError call passes its ErrorInfo
 * unchanged, along with the view model stored at construction, to the static dispatchRankingError
 * entry point on that class.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class CompetitionTeamRankingErrorListener implements OnError {
    public final CompetitionTeamRankingVM viewModel;

    public CompetitionTeamRankingErrorListener(CompetitionTeamRankingVM competitionTeamRankingVM) {
        this.viewModel = competitionTeamRankingVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamRankingVM.dispatchRankingError(this.viewModel, errorInfo);
    }
}
