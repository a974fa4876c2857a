/*
 * Holds one MatchDataVM: accept gives each Throwable and this forwarder to
 * OnErrorDispatcher.dispatchError, and handleError passes a received ErrorInfo to
 * MatchDataVM.dispatchMatchDetailError for that view model.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class MatchDataErrorForwarder implements OnError {
	public final MatchDataVM viewModel;

	public MatchDataErrorForwarder(MatchDataVM viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void handleError(ErrorInfo info) {
		MatchDataVM.dispatchMatchDetailError(viewModel, info);
	}


	@Override
	public void accept(Throwable e) throws Exception {
		OnErrorDispatcher.dispatchError(this, e);
	}
}
