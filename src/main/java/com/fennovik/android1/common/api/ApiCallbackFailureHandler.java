/*
 * Sends a request error to BaseHttpApi.handleApiFailure, together with the ApiCallback held in the
 * final field.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.ApiCallback;

/**
 * API失败处理器
 * 将错误转交给 BaseHttpApi 处理
 */
public final class ApiCallbackFailureHandler implements OnError {

    public final ApiCallback callback;

    public ApiCallbackFailureHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo ) {
        BaseHttpApi.handleApiFailure(callback, errorInfo );
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // dispatchError builds ErrorInfo from the throwable and invokes handleError on this
        // handler.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
