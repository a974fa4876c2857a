/*
 * Adapts an error callback to an ApiCallback. accept hands the Throwable and this handler to
 * OnErrorDispatcher.dispatchError. handleError sends any ErrorInfo it gets to
 * UserHttpApi.handleApiCallbackFailure instead of the error variant.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiCallbackFailureHandler implements OnError {
    /**
     * Set once at construction and reused for every ErrorInfo this handler forwards.
     */
    public final ApiCallback callback;

    public ApiCallbackFailureHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }


    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        UserHttpApi.handleApiCallbackFailure(this.callback, errorInfo);
    }
}
