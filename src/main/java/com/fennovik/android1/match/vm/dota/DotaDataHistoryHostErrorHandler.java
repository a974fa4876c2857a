/*
 * Error callback that holds the DotaDataHistoryVM it was given and passes each ErrorInfo,
 * unchanged, to DotaDataHistoryVM.dispatchHostHistoryError together with that VM.
 */
package com.fennovik.android1.match.vm.dota;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DotaDataHistoryHostErrorHandler implements OnError {
	public final DotaDataHistoryVM vm;

	public DotaDataHistoryHostErrorHandler(DotaDataHistoryVM vm) {
		this.vm = vm;
	}

	@Override
	public final void handleError(ErrorInfo errorInfo) {
		DotaDataHistoryVM.dispatchHostHistoryError(vm, errorInfo);
	}
}
