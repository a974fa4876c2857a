/*
 * Ties errors to a single CompetitionTeamVM: accept gives the Throwable and this object to
 * OnErrorDispatcher.dispatchError, and handleError sends whatever ErrorInfo arrives to
 * CompetitionTeamVM.dispatchTeamDataError with the held view model.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class CompetitionTeamDataErrorForwarder implements OnError {
	public final CompetitionTeamVM viewModel;

	public CompetitionTeamDataErrorForwarder(CompetitionTeamVM viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void handleError(ErrorInfo info) {
		CompetitionTeamVM.dispatchTeamDataError(viewModel, info);
	}


	@Override
	public void accept(Throwable e) throws Exception {
		OnErrorDispatcher.dispatchError(this, e);
	}
}
