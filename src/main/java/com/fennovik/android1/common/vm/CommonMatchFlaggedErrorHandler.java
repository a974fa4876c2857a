/*
 * Pairs one CommonMatchVM with a boolean. handleError passes the flag and the ErrorInfo to
 * postMatchInfoError, while accept sends a raw Throwable with this handler to
 * OnErrorDispatcher.dispatchError.
 */
package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * The flag is fixed at construction and passed unchanged to postMatchInfoError with every error.
 */
public final class CommonMatchFlaggedErrorHandler implements OnError {
    public final CommonMatchVM matchVM;
    /**
     * Two handlers bound to the same view model can differ only in this value.
     */
    public final boolean flag;

    public CommonMatchFlaggedErrorHandler(CommonMatchVM commonMatchVM, boolean b) {
        this.matchVM = commonMatchVM;
        this.flag = b;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        this.matchVM.postMatchInfoError(this.flag, errorInfo);
    }


    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
