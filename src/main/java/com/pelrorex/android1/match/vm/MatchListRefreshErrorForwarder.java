package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Routes errors to MatchListVM.dispatchMatchListFailed. The refresh flag is fixed at construction,
 * so every error from one request reports the same flag.
 */
public final class MatchListRefreshErrorForwarder implements OnError {
	public final boolean refresh;

	public final MatchListVM viewModel;

	public MatchListRefreshErrorForwarder(MatchListVM viewModel, boolean refresh) {
		this.viewModel = viewModel;
		this.refresh = refresh;
	}

	@Override
	public final void handleError(ErrorInfo info) {
		// The refresh value is the one given to the constructor, not one read when the error
		// arrives.
		MatchListVM.dispatchMatchListFailed(viewModel, refresh, info);
	}


	@Override
	public void accept(Throwable e) throws Exception {
		OnErrorDispatcher.dispatchError(this, e);
	}
}
