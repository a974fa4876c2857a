/*
 * Adapts an OnUICallback to OnError for the toast config request, forwarding each error through
 * MenuConfigApi.notifyUiFailure to the callback's onFailed with the ErrorInfo code and message.
 */
package com.fennovik.android1.config.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.OnUICallback;

public final class MenuUiErrorHandler implements OnError {
    public final OnUICallback uiCallback;

    public MenuUiErrorHandler(OnUICallback callback) {
        this.uiCallback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MenuConfigApi.notifyUiFailure(uiCallback, errorInfo);
    }
}
