/*
 * Error callback for the battles request: it holds the DotaDetailVM it was built with and passes
 * each ErrorInfo to DotaDetailVM.dispatchBattlesError, which sets the error on battles.
 */
package com.fennovik.android1.match.vm.dota;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DotaBattlesErrorHandler implements OnError {
	public final DotaDetailVM vm;

	public DotaBattlesErrorHandler(DotaDetailVM vm) {
		this.vm = vm;
	}

	@Override
	public final void handleError(ErrorInfo errorInfo) {
		DotaDetailVM.dispatchBattlesError(vm, errorInfo);
	}
}
