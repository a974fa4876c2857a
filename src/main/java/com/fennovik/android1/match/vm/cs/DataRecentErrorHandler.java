/*
 * Adapts the OnError callback to CsDataRecentVM by passing each error, with the view model
 * captured at construction, to the static dispatchRecentError.
 */
package com.fennovik.android1.match.vm.cs;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DataRecentErrorHandler implements OnError {

    public final CsDataRecentVM vm;

    public DataRecentErrorHandler(CsDataRecentVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsDataRecentVM.dispatchRecentError(vm, errorInfo);
    }
}
