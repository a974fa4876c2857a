/*
 * Adapts an OnError failure to a ScopeCallback by passing the ErrorInfo to
 * ImHttpApi.safeScopeFailedRetry, which calls onFailed with its code and message.
 */
package com.fennovik.android1.common.im;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

public final class ScopeErrorHandler implements OnError {
    public final ScopeCallback callback;

    @Override
    public final void handleError(ErrorInfo error) {
        ImHttpApi.safeScopeFailedRetry(this.callback, error);
    }

    public ScopeErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }
}
