/*
 * Reports a failed match-attention-log request through FollowedHttpApi.onMatchAttentionLogFailed.
 * Instead of a callback it carries a request tag string; handleError forwards that tag with the
 * ErrorInfo, and accept defers to OnErrorDispatcher.dispatchError.
 */
package com.fennovik.android1.score.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class StringErrorHandler implements OnError {

    public final String requestTag;

    public StringErrorHandler(String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public final void accept(Throwable t) throws Exception {
        OnErrorDispatcher.dispatchError(this, t);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        FollowedHttpApi.onMatchAttentionLogFailed(requestTag, errorInfo);
    }
}
