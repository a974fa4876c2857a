/*
 * Adapts an ApiCallback to OnError. The callback is stored at construction, and each handleError
 * call forwards it with the ErrorInfo to CommunityHttpApi.onApiCallbackRetry.
 */
package com.fennovik.android1.information.ui.community;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final
class ApiCallbackRetryHandler implements OnError {

    public final ApiCallback callback;

    public ApiCallbackRetryHandler(ApiCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommunityHttpApi.onApiCallbackRetry(this.callback, errorInfo);
    }
}
