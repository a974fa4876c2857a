/*
 * Second LifecycleCallback adapter of this shape. It differs from
 * InformationLifecycleErrorForwarder only in the dispatcher it names.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

/**
 * Forwards each error, with the callback given at construction, to
 * InforMationHttpApi.dispatchLifecycleFailed3.
 */
public final class InformationLifecycleErrorForwarder2 implements OnError {
    /**
     * Constructor-assigned and final. Because it is public, outside code can also read the wrapped
     * callback.
     */
    public final LifecycleCallback callback;

    public InformationLifecycleErrorForwarder2(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        InforMationHttpApi.dispatchLifecycleFailed3(callback, error);
    }
}
