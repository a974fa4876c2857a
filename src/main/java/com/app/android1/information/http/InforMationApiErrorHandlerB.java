/*
 * Turns an ApiCallback into an OnError. It differs from InforMationApiErrorHandler and
 * InforMationApiErrorHandlerC only in which dispatcher receives the pair.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

/**
 * Forwards each error, with the callback given at construction, to
 * InforMationHttpApi.dispatchApiFailed.
 */
public final class InforMationApiErrorHandlerB implements OnError {
    /**
     * Fixed once by the constructor, so one instance always reports to the same ApiCallback.
     */
    public final ApiCallback callback;

    public InforMationApiErrorHandlerB(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        InforMationHttpApi.dispatchApiFailed(callback, error);
    }
}
