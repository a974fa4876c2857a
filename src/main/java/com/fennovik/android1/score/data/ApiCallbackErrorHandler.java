/*
 * Reports a failed cancel-device-followed request through
 * FollowedHttpApi.onCancelDeviceFollowedFailed. Unlike most sibling handlers it keeps an
 * ApiCallback rather than a LifecycleCallback, and handleError forwards that callback with the
 * ErrorInfo; accept defers to OnErrorDispatcher.dispatchError.
 */
package com.fennovik.android1.score.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiCallbackErrorHandler implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable t) throws Exception {
        OnErrorDispatcher.dispatchError(this, t);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        FollowedHttpApi.onCancelDeviceFollowedFailed(callback, errorInfo);
    }
}
