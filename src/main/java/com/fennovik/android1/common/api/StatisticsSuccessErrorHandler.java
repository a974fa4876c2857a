/*
 * Error consumer for addShare in StatisticsHttpApi: accept wraps the throwable as ErrorInfo, and
 * handleError passes it to dispatchFailureV, which calls callback.onFailed with its code and
 * message.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.ApiCallback;

/**
 * 统计模块错误处理器 (ApiCallback)
 * <p>
 * 用于分享上报请求。
 * 处理流程：调用错误回调 (onFailed)
 */
public final class StatisticsSuccessErrorHandler implements OnError {

    public final ApiCallback callback;

    public StatisticsSuccessErrorHandler(ApiCallback callback) {

        this.callback = callback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo ) {

        StatisticsHttpApi.dispatchFailureV(callback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
