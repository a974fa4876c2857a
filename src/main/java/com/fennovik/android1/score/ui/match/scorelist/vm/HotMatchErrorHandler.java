/*
 * Adapts a HotMatchVM and the RefreshType of one request to the OnError callback, so a failed
 * request's ErrorInfo reaches HotMatchVM.dispatchRequestError together with the refresh that
 * started it.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class HotMatchErrorHandler implements OnError {

    public final HotMatchVM viewModel;

    public final RefreshType refreshType;

    public HotMatchErrorHandler(HotMatchVM viewModel, RefreshType refreshType) {
        this.viewModel = viewModel;
        this.refreshType = refreshType;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        HotMatchVM.dispatchRequestError(viewModel, refreshType, errorInfo);
    }

}
