/*
 * Adapts OnError to CompetitionTeamScoreRankingVM. Each handleError call passes its ErrorInfo
 * unchanged, along with the view model stored at construction, to the static
 * dispatchWorldRankingError entry point on that class.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class CompetitionTeamScoreRankingErrorHandler implements OnError {
    public final CompetitionTeamScoreRankingVM viewModel;

    public CompetitionTeamScoreRankingErrorHandler(CompetitionTeamScoreRankingVM competitionTeamScoreRankingVM) {
        this.viewModel = competitionTeamScoreRankingVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamScoreRankingVM.dispatchWorldRankingError(this.viewModel, errorInfo);
    }
}
