/*
 * Error callback for one RankingVM: accept sends the Throwable with this object to
 * OnErrorDispatcher.dispatchError, and handleError routes any ErrorInfo to
 * RankingVM.handlePlayerRankingError rather than the map-ranking handler.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class RankingErrorForwarder implements OnError {
	public final RankingVM viewModel;

	public RankingErrorForwarder(RankingVM viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void handleError(ErrorInfo info) {
		RankingVM.handlePlayerRankingError(viewModel, info);
	}


	@Override
	public void accept(Throwable e) throws Exception {
		OnErrorDispatcher.dispatchError(this, e);
	}
}
