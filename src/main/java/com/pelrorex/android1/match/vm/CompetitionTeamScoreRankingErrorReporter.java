/*
 * Adapts OnError to CompetitionTeamScoreRankingVM. Each handleError call passes its ErrorInfo
 * unchanged, along with the view model stored at construction, to the static
 * dispatchRankingTypesError entry point on that class.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class CompetitionTeamScoreRankingErrorReporter implements OnError {
    public final CompetitionTeamScoreRankingVM viewModel;

    public CompetitionTeamScoreRankingErrorReporter(CompetitionTeamScoreRankingVM competitionTeamScoreRankingVM) {
        this.viewModel = competitionTeamScoreRankingVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamScoreRankingVM.dispatchRankingTypesError(this.viewModel, errorInfo);
    }
}
