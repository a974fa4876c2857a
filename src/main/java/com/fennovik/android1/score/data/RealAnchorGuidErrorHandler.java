/*
 * Passes failures of the real-anchor-guid request to FollowedHttpApi.onRealAnchorGuidFailed.
 * accept gives the Throwable and this handler to OnErrorDispatcher.dispatchError, and handleError
 * forwards the ErrorInfo it receives plus the LifecycleCallback held since construction.
 */
package com.fennovik.android1.score.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final class RealAnchorGuidErrorHandler implements OnError {

    public final LifecycleCallback callback;

    public RealAnchorGuidErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable t) throws Exception {
        OnErrorDispatcher.dispatchError(this, t);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        FollowedHttpApi.onRealAnchorGuidFailed(callback, errorInfo);
    }
}
