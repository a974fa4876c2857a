/*
 * Adapts an ApiCallback to OnError: each error is forwarded through CommonApi.notifyApiFailure,
 * which calls the callback's onFailed with the ErrorInfo code and message.
 */
package com.fennovik.android1.config.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class CommonApiErrorHandler implements OnError {
    public final ApiCallback callback;

    public CommonApiErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommonApi.notifyApiFailure(callback, errorInfo);
    }
}
