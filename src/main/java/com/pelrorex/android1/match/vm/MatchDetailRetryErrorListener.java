/*
 * Adapts OnError to MatchDetailVM. Each handleError call passes its ErrorInfo unchanged, along
 * with the view model stored at construction, to the static dispatchMatchDetailLoadError entry
 * point instead.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class MatchDetailRetryErrorListener implements OnError {
    public final MatchDetailVM viewModel;

    public MatchDetailRetryErrorListener(MatchDetailVM matchDetailVM) {
        this.viewModel = matchDetailVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchDetailVM.dispatchMatchDetailLoadError(this.viewModel, errorInfo);
    }
}
