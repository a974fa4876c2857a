package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Routes errors to MatchListVM.dispatchFilterListError. Unlike the load and refresh forwarders, this
 * one carries no refresh flag.
 */
public final class MatchListErrorForwarder implements OnError {
	public final MatchListVM viewModel;

	public MatchListErrorForwarder(MatchListVM viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void handleError(ErrorInfo info) {
		MatchListVM.dispatchFilterListError(viewModel, info);
	}


	@Override
	public void accept(Throwable e) throws Exception {
		OnErrorDispatcher.dispatchError(this, e);
	}
}
