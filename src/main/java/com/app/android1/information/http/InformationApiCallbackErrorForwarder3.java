/*
 * Adapts an ApiCallback to OnError. handleError neither inspects nor changes the ErrorInfo before
 * passing it on.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

/**
 * Forwards each error, with the callback given at construction, to
 * InforMationHttpApi.dispatchApiFailed6.
 */
public final class InformationApiCallbackErrorForwarder3 implements OnError {
    /**
     * Final field filled by the constructor. A null argument is kept as null.
     */
    public final ApiCallback callback;

    public InformationApiCallbackErrorForwarder3(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        InforMationHttpApi.dispatchApiFailed6(callback, error);
    }
}
