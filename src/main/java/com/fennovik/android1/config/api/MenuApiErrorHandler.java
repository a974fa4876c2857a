/*
 * Adapts an ApiCallback to OnError for the menu list request, forwarding each error through
 * MenuConfigApi.notifyApiFailure to the callback's onFailed with its code and message.
 */
package com.fennovik.android1.config.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class MenuApiErrorHandler implements OnError {
    public final ApiCallback callback;

    public MenuApiErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MenuConfigApi.notifyApiFailure(callback, errorInfo);
    }
}
