/*
 * Forwards a subscription error to BaseHttpApi.handleLifecycleFailure, paired with the
 * LifecycleCallback fixed at construction.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.LifecycleCallback;

/**
 * 生命周期失败处理器
 * 将错误转交给 BaseHttpApi 处理
 */
public final class LifecycleCallbackFailureHandler implements OnError {

    public final LifecycleCallback lifecycleCallback;

    public LifecycleCallbackFailureHandler(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo ) {
        BaseHttpApi.handleLifecycleFailure(lifecycleCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The dispatcher wraps the throwable in ErrorInfo, then calls handleError back on this
        // same handler.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
