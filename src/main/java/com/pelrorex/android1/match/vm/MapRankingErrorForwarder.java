/*
 * Error callback for one RankingVM: accept passes a Throwable with this object to
 * OnErrorDispatcher.dispatchError, and handleError sends any ErrorInfo to
 * RankingVM.handleMapRankingError together with the held view model.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class MapRankingErrorForwarder implements OnError {
	public final RankingVM viewModel;

	public MapRankingErrorForwarder(RankingVM viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void handleError(ErrorInfo info) {
		RankingVM.handleMapRankingError(viewModel, info);
	}


	@Override
	public void accept(Throwable e) throws Exception {
		OnErrorDispatcher.dispatchError(this, e);
	}
}
