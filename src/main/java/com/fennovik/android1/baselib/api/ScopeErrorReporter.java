/*
 * Routes OnError notifications to a ScopeCallback, handing the callback and each ErrorInfo to a
 * static failure helper.
 */
package com.fennovik.android1.baselib.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * Adapts a ScopeCallback to OnError, handing errors to MatchHttpApi.failWithInfo.
 */
public final class ScopeErrorReporter implements OnError {
    public final ScopeCallback callback;

    public ScopeErrorReporter(ScopeCallback callback) {
        this.callback = callback;
    }

    /**
     * Whatever the helper throws reaches the caller of handleError.
     */
    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi.failWithInfo(this.callback, errorInfo);
    }
}
