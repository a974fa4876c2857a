/*
 * Error callback for the ban/pick request: it holds the DotaDetailVM it was built with and passes
 * each ErrorInfo to DotaDetailVM.dispatchBanPicksError, which sets the error on banPicks.
 */
package com.fennovik.android1.match.vm.dota;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DotaBanPickErrorHandler implements OnError {
	public final DotaDetailVM vm;

	public DotaBanPickErrorHandler(DotaDetailVM vm) {
		this.vm = vm;
	}

	@Override
	public final void handleError(ErrorInfo errorInfo) {
		DotaDetailVM.dispatchBanPicksError(vm, errorInfo);
	}
}
