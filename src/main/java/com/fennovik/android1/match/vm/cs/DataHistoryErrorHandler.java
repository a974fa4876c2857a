/*
 * Adapts the OnError callback to CsDataHistoryVM by passing each error, with the view model
 * captured at construction, to the static dispatchHistoryError.
 */
package com.fennovik.android1.match.vm.cs;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class DataHistoryErrorHandler implements OnError {

    public final CsDataHistoryVM vm;

    public DataHistoryErrorHandler(CsDataHistoryVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsDataHistoryVM.dispatchHistoryError(vm, errorInfo);
    }
}
