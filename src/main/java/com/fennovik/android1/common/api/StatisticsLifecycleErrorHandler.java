/*
 * Error consumer for fetchServerTime in StatisticsHttpApi: accept wraps the throwable as
 * ErrorInfo, and handleError passes it to dispatchFailureY, which calls callback.onFailed with its
 * code and message.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.ApiCallback;

/**
 * 统计模块错误处理器 (ApiCallback)
 * <p>
 * 用于 app/time 请求。
 * 处理流程：调用错误回调 (onFailed)
 */
public final class StatisticsLifecycleErrorHandler implements OnError {

    public final ApiCallback callback;

    public StatisticsLifecycleErrorHandler(ApiCallback callback) {

        this.callback = callback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo ) {

        StatisticsHttpApi.dispatchFailureY(callback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
