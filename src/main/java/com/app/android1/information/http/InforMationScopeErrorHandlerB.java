/*
 * OnError adapter for a ScopeCallback. It matches InforMationScopeErrorHandler except for the
 * dispatcher it calls.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * Forwards each error, with the callback given at construction, to
 * InforMationHttpApi.dispatchScopeFailed2.
 */
public final class InforMationScopeErrorHandlerB implements OnError {
    /**
     * Public and final. A null stored here is passed to the dispatcher as it is.
     */
    public final ScopeCallback callback;

    public InforMationScopeErrorHandlerB(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        InforMationHttpApi.dispatchScopeFailed2(callback, error);
    }
}
