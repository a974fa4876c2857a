/*
 * Errors arrive by two paths. handleError sends an ErrorInfo and the stored ApiCallback straight
 * on. accept does not forward a Throwable itself: it hands it, together with this object, to
 * OnErrorDispatcher.dispatchError.
 */
package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ApiCallback;

/**
 * Adapts an ApiCallback to OnError so that errors are routed to CommonHttpApi.onAuthFailed.
 */
public final class ApiCallbackErrorNotifier implements OnError {
    /**
     * Fixed at construction and never checked for null.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorNotifier(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        CommonHttpApi.onAuthFailed(this.callback, errorInfo);
    }


    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
