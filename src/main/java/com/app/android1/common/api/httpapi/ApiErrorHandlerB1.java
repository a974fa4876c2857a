/*
 * Reports request failures to an ApiCallback: accept hands the throwable, along with this handler,
 * to OnErrorDispatcher.dispatchError, and handleError passes the ErrorInfo's code and message to
 * onFailed.
 */
package com.app.android1.common.api.httpapi;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

/**
 * <p>Title: ApiErrorHandlerB1</p>
 * <p>Description: request Error Handler</p>
 */

public final class ApiErrorHandlerB1 implements  OnError {
    public final ApiCallback callback;

    public ApiErrorHandlerB1(ApiCallback callback){
        this.callback = callback;
    }


    @Override
    public final void accept(Throwable exception) throws Exception {
        com.fennovik.android1.common.api.OnErrorDispatcher.dispatchError(this, exception);
    }

    @Override
    public final void handleError(ErrorInfo error) {
        // The constructor stores the callback without a null check, so a null callback throws
        // NullPointerException here.
        this.callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }
}
