/*
 * Adapts an OnUICallback to OnError. accept passes the received Throwable, along with this
 * handler, to OnErrorDispatcher, and handleError forwards an ErrorInfo and the callback to
 * ImHttpApi.safeUiFailedStatus. That target method is its only difference from
 * UiCallbackErrorHandler.
 */
package com.fennovik.android1.common.im;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.OnUICallback;

public final class UiCallbackStatusErrorHandler implements OnError {

    public final OnUICallback callback;

    public UiCallbackStatusErrorHandler(OnUICallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ImHttpApi.safeUiFailedStatus(callback, errorInfo);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
