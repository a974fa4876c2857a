/*
 * Bridges an OnError source to an ApiCallback: the wrapper keeps the callback and passes it, with
 * each ErrorInfo, to one static helper.
 */
package com.fennovik.android1.baselib.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

/**
 * Adapts an ApiCallback to OnError, handing errors to MatchHttpApi.reportApiFailure1.
 */
public final class ApiErrorDeliverer implements OnError {
    public final ApiCallback callback;

    public ApiErrorDeliverer(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Anything the helper throws reaches whoever invoked handleError.
     */
    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        MatchHttpApi.reportApiFailure1(this.callback, errorInfo);
    }
}
