/*
 * Adapts an error callback to an ApiCallback. accept passes the Throwable, together with this
 * handler, to OnErrorDispatcher.dispatchError. handleError forwards any ErrorInfo it receives to
 * UserHttpApi.handleApiCallbackError.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {
    /**
     * Set once at construction and passed along with every error this handler forwards.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }


    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        UserHttpApi.handleApiCallbackError(this.callback, errorInfo);
    }
}
