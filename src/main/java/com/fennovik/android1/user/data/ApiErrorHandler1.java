/*
 * Adapts OnError to UserHttpApi.handleApiError1: handleError passes each ErrorInfo unchanged,
 * together with the ApiCallback fixed at construction, to that static method.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiErrorHandler1 implements OnError {
    public final ApiCallback callback;
    public ApiErrorHandler1(ApiCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        UserHttpApi.handleApiError1(callback, errorInfo);
    }
}
