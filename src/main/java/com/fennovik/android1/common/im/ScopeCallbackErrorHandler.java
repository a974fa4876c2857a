/*
 * Adapts a ScopeCallback to the OnError interface. accept passes the Throwable it receives, along
 * with this handler, to OnErrorDispatcher. handleError forwards an ErrorInfo and the stored
 * callback to ImHttpApi.safeScopeFailed.
 */
package com.fennovik.android1.common.im;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ScopeCallback;

public final class ScopeCallbackErrorHandler implements OnError {

    public final ScopeCallback scopeCallback;

    public ScopeCallbackErrorHandler(ScopeCallback callback) {
        this.scopeCallback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ImHttpApi.safeScopeFailed(scopeCallback, errorInfo);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
