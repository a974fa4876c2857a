/*
 * Error callback that holds the DotaDataRecentVM it was given and passes each ErrorInfo,
 * unchanged, to DotaDataRecentVM.dispatchAwayRecentError together with that VM.
 */
package com.fennovik.android1.match.vm.dota;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DotaDataRecentAwayErrorHandler implements OnError {
	public final DotaDataRecentVM vm;

	public DotaDataRecentAwayErrorHandler(DotaDataRecentVM vm) {
		this.vm = vm;
	}

	@Override
	public final void handleError(ErrorInfo errorInfo) {
		DotaDataRecentVM.dispatchAwayRecentError(vm, errorInfo);
	}
}
