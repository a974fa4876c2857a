/*
 * Routes a failed history request's error into KogDetailVM, which posts its code and message to
 * the history LiveData.
 */
package com.fennovik.android1.match.vm.kog;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class KogDataErrorHandler implements OnError {
    public final KogDetailVM vm;

    public KogDataErrorHandler(KogDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo e) {
        KogDetailVM.onDataError(vm, e);
    }
}
