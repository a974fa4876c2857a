/*
 * Error callback for the players request: it holds the DotaDetailVM it was built with and passes
 * each ErrorInfo to DotaDetailVM.dispatchPlayersError, which sets the error on playerResults.
 */
package com.fennovik.android1.match.vm.dota;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DotaPlayersErrorHandler implements OnError {
	public final DotaDetailVM vm;

	public DotaPlayersErrorHandler(DotaDetailVM vm) {
		this.vm = vm;
	}

	@Override
	public final void handleError(ErrorInfo errorInfo) {
		DotaDetailVM.dispatchPlayersError(vm, errorInfo);
	}
}
