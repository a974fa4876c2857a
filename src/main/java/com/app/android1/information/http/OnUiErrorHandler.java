/*
 * Wraps an OnUICallback as an OnError. Every reported ErrorInfo is passed, together with that
 * callback, to PersonalHttpApi.dispatchUiFailed unchanged.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.OnUICallback;

public final class OnUiErrorHandler implements OnError {
    public final OnUICallback callback;

    public OnUiErrorHandler(OnUICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        PersonalHttpApi.dispatchUiFailed(callback, error);
    }
}
