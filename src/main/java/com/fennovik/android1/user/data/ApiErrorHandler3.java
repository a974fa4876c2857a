/*
 * Adapts OnError to UserHttpApi.handleApiError3: handleError passes each ErrorInfo unchanged,
 * together with the ApiCallback fixed at construction, to that static method.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiErrorHandler3 implements OnError {
    public final ApiCallback callback;
    public ApiErrorHandler3(ApiCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        UserHttpApi.handleApiError3(callback, errorInfo);
    }
}
