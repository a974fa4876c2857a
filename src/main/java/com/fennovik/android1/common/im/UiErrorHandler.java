/*
 * Adapts an OnError failure to an OnUICallback by passing the ErrorInfo to
 * ImHttpApi.safeUiFailedCallback, which calls onFailed with its code and message.
 */
package com.fennovik.android1.common.im;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.OnUICallback;

public final class UiErrorHandler implements OnError {
    public final OnUICallback callback;

    @Override
    public final void handleError(ErrorInfo error) {
        ImHttpApi.safeUiFailedCallback(this.callback, error);
    }

    public UiErrorHandler(OnUICallback callback) {
        this.callback = callback;
    }
}
