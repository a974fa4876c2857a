/*
 * Sends a failed request's throwable to BaseHttpApi.handleApiError, together with the ApiCallback
 * captured at construction.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.ApiCallback;

/**
 * 请求错误处理器
 * 将错误转交给 BaseHttpApi 处理
 */
public final class ApiCallbackErrorHandler implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.handleApiError(callback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // OnErrorDispatcher wraps the throwable in a new ErrorInfo and then calls handleError on
        // this same object.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
