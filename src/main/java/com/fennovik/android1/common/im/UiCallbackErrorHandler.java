/*
 * Adapts an OnUICallback to the OnError interface. accept passes each received Throwable, along
 * with this handler, to OnErrorDispatcher. handleError forwards an ErrorInfo and the stored
 * callback to ImHttpApi.safeUiFailedRetry.
 */
package com.fennovik.android1.common.im;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.OnUICallback;

public final class UiCallbackErrorHandler implements OnError {

    public final OnUICallback callback;

    public UiCallbackErrorHandler(OnUICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ImHttpApi.safeUiFailedRetry(callback, errorInfo);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
