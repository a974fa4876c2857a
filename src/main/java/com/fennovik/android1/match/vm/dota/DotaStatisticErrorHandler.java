/*
 * Error callback for the outs statistic request: it holds the DotaDetailVM it was built with and
 * passes each ErrorInfo to DotaDetailVM.dispatchStatisticError, which sets the error on
 * outsStatistic.
 */
package com.fennovik.android1.match.vm.dota;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DotaStatisticErrorHandler implements OnError {
	public final DotaDetailVM vm;

	public DotaStatisticErrorHandler(DotaDetailVM vm) {
		this.vm = vm;
	}

	@Override
	public final void handleError(ErrorInfo errorInfo) {
		DotaDetailVM.dispatchStatisticError(vm, errorInfo);
	}
}
