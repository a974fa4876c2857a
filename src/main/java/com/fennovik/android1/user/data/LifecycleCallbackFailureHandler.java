/*
 * Adapts an error callback to a LifecycleCallback. accept passes the Throwable and this handler to
 * OnErrorDispatcher.dispatchError. handleError routes each ErrorInfo, with the stored callback, to
 * UserHttpApi.handleLifecycleCallbackFailure rather than the error variant.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final class LifecycleCallbackFailureHandler implements OnError {
    /**
     * Fixed at construction and reused for every ErrorInfo this handler forwards.
     */
    public final LifecycleCallback callback;

    public LifecycleCallbackFailureHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }


    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        UserHttpApi.handleLifecycleCallbackFailure(this.callback, errorInfo);
    }
}
