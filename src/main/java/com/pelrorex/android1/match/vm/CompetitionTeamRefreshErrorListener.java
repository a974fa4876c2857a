/*
 * Adapts OnError to CompetitionTeamVM. Each handleError call passes its ErrorInfo unchanged, along
 * with the view model stored at construction, to the static dispatchMembersError entry point.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class CompetitionTeamRefreshErrorListener implements OnError {
    public final CompetitionTeamVM viewModel;

    public CompetitionTeamRefreshErrorListener(CompetitionTeamVM competitionTeamVM) {
        this.viewModel = competitionTeamVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CompetitionTeamVM.dispatchMembersError(this.viewModel, errorInfo);
    }
}
