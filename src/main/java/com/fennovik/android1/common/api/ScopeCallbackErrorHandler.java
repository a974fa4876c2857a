/*
 * Forwards a subscription error, together with its ScopeCallback, to
 * BaseHttpApi.handleCancellationAndFailure.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * 作用域回调错误处理器 (ScopeCallback)
 * <p>
 * 将错误转交给 BaseHttpApi 处理
 */
public final class ScopeCallbackErrorHandler implements OnError {

    public final ScopeCallback scopeCallback;

    public ScopeCallbackErrorHandler(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        BaseHttpApi.handleCancellationAndFailure(scopeCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The throwable is turned into ErrorInfo by OnErrorDispatcher, which then calls
        // handleError on this same object.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
