/*
 * Adapts an ApiCallback to OnError: each handleError call passes the stored callback and the
 * ErrorInfo to PersonalHttpApi.dispatchApiFailed, with no filtering or extra state.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiErrorHandler implements OnError {
    public final ApiCallback callback;

    public ApiErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        PersonalHttpApi.dispatchApiFailed(callback, error);
    }
}
