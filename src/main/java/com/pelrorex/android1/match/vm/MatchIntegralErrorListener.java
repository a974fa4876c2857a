/*
 * Adapts OnError to MatchIntegralVM. Each handleError call passes its ErrorInfo unchanged, along
 * with the view model stored at construction, to the static dispatchIntegralError entry point on
 * that class.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class MatchIntegralErrorListener implements OnError {
    public final MatchIntegralVM viewModel;

    public MatchIntegralErrorListener(MatchIntegralVM matchIntegralVM) {
        this.viewModel = matchIntegralVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchIntegralVM.dispatchIntegralError(this.viewModel, errorInfo);
    }
}
