/*
 * Adapts an ApiCallback to the OnError interface. The callback is fixed at construction, and each
 * handleError call passes it with the ErrorInfo to CommunityHttpApi.onApiCallbackError.
 */
package com.fennovik.android1.information.ui.community;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final
class ApiCallbackErrorHandler implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommunityHttpApi.onApiCallbackError(this.callback, errorInfo);
    }
}
