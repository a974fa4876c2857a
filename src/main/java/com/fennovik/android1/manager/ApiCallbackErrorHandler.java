/*
 * Adapts an ApiCallback to OnError: each error given to handleError goes to
 * PointManager.dispatchFailed, which calls the callback's onFailed with the error's code and
 * message.
 */
package com.fennovik.android1.manager;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo t) {
        PointManager.dispatchFailed(callback, t);
    }
}
