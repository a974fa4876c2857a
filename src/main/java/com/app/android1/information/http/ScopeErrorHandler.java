/*
 * Error handler for InforMationHttpApi.getComments. It passes the ScopeCallback to
 * dispatchScopeEmptyComments, so a failure reaches the callback as an empty CommentList through
 * onSuccess rather than onFailed.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

public final class ScopeErrorHandler implements OnError {
    public final ScopeCallback callback;

    public ScopeErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        InforMationHttpApi.dispatchScopeEmptyComments(callback, error);
    }
}
