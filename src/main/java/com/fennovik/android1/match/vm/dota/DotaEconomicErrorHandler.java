package com.fennovik.android1.match.vm.dota;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

/**
 * Error callback for the economics request: it holds the DotaDetailVM it was built with and passes
 * each ErrorInfo to DotaDetailVM.dispatchEconomicsError, which sets the error on economics.
 */
public final class DotaEconomicErrorHandler implements OnError {
	public final DotaDetailVM vm;

	public DotaEconomicErrorHandler(DotaDetailVM vm) {
		this.vm = vm;
	}

	@Override
	public final void handleError(ErrorInfo errorInfo) {
		DotaDetailVM.dispatchEconomicsError(vm, errorInfo);
	}
}
