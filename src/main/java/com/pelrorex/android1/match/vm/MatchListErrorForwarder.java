package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Routes errors to MatchListVM.handleFilterListError. Unlike the load and refresh forwarders, this
 * one carries no refresh flag.
 */
public final class MatchListErrorForwarder implements OnError {
	public final MatchListVM viewModel;

	public MatchListErrorForwarder(MatchListVM viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void handleError(ErrorInfo info) {
		MatchListVM.handleFilterListError(viewModel, info);
	}

	@Override
	public void accept(Object result) throws Exception {
		OnErrorDispatcher.dispatchResult(this, result);
	}

	@Override
	public void accept(Throwable e) throws Exception {
		OnErrorDispatcher.dispatchError(this, e);
	}
}
