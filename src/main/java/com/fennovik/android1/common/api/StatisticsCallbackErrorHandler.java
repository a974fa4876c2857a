/*
 * Error consumer for reportNewsLook in StatisticsHttpApi: a throwable passed to accept becomes
 * ErrorInfo and goes to dispatchFailureW, which reports its code and message through
 * callback.onFailed.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.ApiCallback;

/**
 * 统计模块错误处理器 (ApiCallback)
 * <p>
 * 处理流程：调用错误回调 (onFailed)
 */
public final class StatisticsCallbackErrorHandler implements OnError {

    public final ApiCallback callback;

    public StatisticsCallbackErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        StatisticsHttpApi.dispatchFailureW(callback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
