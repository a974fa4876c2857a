/*
 * Adapts an error callback to a LifecycleCallback. accept passes the Throwable, with this handler,
 * to OnErrorDispatcher.dispatchError. handleError forwards each ErrorInfo it receives, with the
 * stored callback, to UserHttpApi.handleLifecycleCallbackError.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final class LifecycleCallbackErrorHandler implements OnError {
    /**
     * Fixed at construction and passed along with every error this handler forwards.
     */
    public final LifecycleCallback callback;

    public LifecycleCallbackErrorHandler(LifecycleCallback lifecycleCallback) {
        this.callback = lifecycleCallback;
    }


    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        UserHttpApi.handleLifecycleCallbackError(this.callback, errorInfo);
    }
}
