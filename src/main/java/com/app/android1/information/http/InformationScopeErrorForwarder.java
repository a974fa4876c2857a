/*
 * Wraps a ScopeCallback as an OnError without touching its owner. handleError is a single
 * pass-through call.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * Forwards each error, with the callback given at construction, to
 * InforMationHttpApi.dispatchScopeFailed5.
 */
public final class InformationScopeErrorForwarder implements OnError {
    /**
     * Fixed at construction. A null value is forwarded as null.
     */
    public final ScopeCallback callback;

    public InformationScopeErrorForwarder(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        InforMationHttpApi.dispatchScopeFailed5(callback, error);
    }
}
