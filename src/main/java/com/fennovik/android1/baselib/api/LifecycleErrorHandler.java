/*
 * Connects an OnError source to a LifecycleCallback by keeping the callback and handing it,
 * together with each ErrorInfo, to a static reporting helper.
 */
package com.fennovik.android1.baselib.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

/**
 * Adapts a LifecycleCallback to OnError, handing errors to MatchHttpApi.reportLifecycleFailure.
 */
public final class LifecycleErrorHandler implements OnError {
    public final LifecycleCallback callback;

    public LifecycleErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    /**
     * Nothing is caught, so helper exceptions reach the caller.
     */
    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi.reportLifecycleFailure(this.callback, errorInfo);
    }
}
