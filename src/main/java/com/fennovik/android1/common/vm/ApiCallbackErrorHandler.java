/*
 * Both methods lead to the same callback. handleError forwards an ErrorInfo with the stored
 * ApiCallback. accept takes a raw Throwable and passes it, with this handler, to
 * OnErrorDispatcher.dispatchError.
 */
package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ApiCallback;

/**
 * Adapts an ApiCallback to OnError so that errors are routed to
 * CommonHttpApi.notifyPurchaseFailed.
 */
public final class ApiCallbackErrorHandler implements OnError {
    /**
     * Set once by the constructor, with no null check, and reused for every error.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        CommonHttpApi.notifyPurchaseFailed(this.callback, errorInfo);
    }


    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
