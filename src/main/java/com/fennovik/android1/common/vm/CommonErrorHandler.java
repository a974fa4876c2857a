package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Holds no state, so any instance behaves the same. Errors go to
 * CommonVM.commitAppStartError.
 */
public final class CommonErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        CommonVM.commitAppStartError(errorInfo);
    }

    /**
     * Results and throwables both go through OnErrorDispatcher together with this handler.
     */

    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
