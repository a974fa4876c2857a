/*
 * Adapts OnError to MatchDataVM. Each handleError call passes its ErrorInfo unchanged, along with
 * the view model stored at construction, to the static dispatchTournamentMatchesError entry point.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class MatchDataErrorListener implements OnError {
    public final MatchDataVM viewModel;

    public MatchDataErrorListener(MatchDataVM matchDataVM) {
        this.viewModel = matchDataVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchDataVM.dispatchTournamentMatchesError(this.viewModel, errorInfo);
    }
}
