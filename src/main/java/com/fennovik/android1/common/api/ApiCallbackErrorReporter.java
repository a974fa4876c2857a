/*
 * Sends a failed request's throwable to BaseHttpApi.reportApiError, together with the ApiCallback
 * given at construction.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.ApiCallback;

/**
 * API错误汇报器
 * <p>
 * 将错误转交给 BaseHttpApi 处理
 */
public final class ApiCallbackErrorReporter implements OnError {

    public final ApiCallback callback;

    public ApiCallbackErrorReporter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.reportApiError(callback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The dispatcher builds a fresh ErrorInfo from the throwable, then calls back into
        // handleError on this instance.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
