/*
 * Forwards a subscription error to BaseHttpApi.handleLifecycleError, paired with the
 * LifecycleCallback stored when the handler was built, which stays fixed for the handler's life.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.LifecycleCallback;

/**
 * 生命周期回调错误处理器 (LifecycleCallback)
 * <p>
 * 将错误转交给 BaseHttpApi 处理
 */
public final class LifecycleCallbackErrorHandler implements OnError {

    public final LifecycleCallback lifecycleCallback;

    public LifecycleCallbackErrorHandler(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.handleLifecycleError(lifecycleCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // ErrorInfo is built from the throwable here, and handleError then receives it.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
