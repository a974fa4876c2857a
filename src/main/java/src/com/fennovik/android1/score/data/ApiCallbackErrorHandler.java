/*
 * Adapts an ApiCallback to OnError: each handleError call passes the stored callback and the
 * incoming ErrorInfo to FollowedHttpApi.onAddDeviceFollowedFailed and does nothing else.
 */
package com.fennovik.android1.score.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {
    /**
     * Set once in the constructor and reused for every error.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        FollowedHttpApi.onAddDeviceFollowedFailed(this.callback, errorInfo);
    }
}
