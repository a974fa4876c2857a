/*
 * Forwards a subscription error to BaseHttpApi.reportLifecycleError, paired with the
 * LifecycleCallback fixed at construction.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.LifecycleCallback;

/**
 * 生命周期回调错误汇报器
 * <p>
 * 将错误转交给 BaseHttpApi 处理
 */
public final class LifecycleCallbackErrorReporter implements OnError {

    public final LifecycleCallback lifecycleCallback;

    public LifecycleCallbackErrorReporter(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.reportLifecycleError(lifecycleCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The dispatcher turns the throwable into ErrorInfo before handleError runs on this same
        // object.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
