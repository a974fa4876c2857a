/*
 * Error callback for the outs players request: it holds the DotaDetailVM it was built with and
 * passes each ErrorInfo to DotaDetailVM.dispatchOutsPlayersError, which sets the error on
 * outsPlayers.
 */
package com.fennovik.android1.match.vm.dota;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DotaOutsPlayersErrorHandler implements OnError {
	public final DotaDetailVM vm;

	public DotaOutsPlayersErrorHandler(DotaDetailVM vm) {
		this.vm = vm;
	}

	@Override
	public final void handleError(ErrorInfo errorInfo) {
		DotaDetailVM.dispatchOutsPlayersError(vm, errorInfo);
	}
}
