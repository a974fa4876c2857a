/*
 * Forwards a subscription error, together with the ScopeCallback fixed at construction, to
 * BaseHttpApi.handleScopeFailure.
 */
package com.fennovik.android1.common.api;

import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * 作用域失败处理器
 * 将错误转交给 BaseHttpApi 处理
 */
public final class ScopeCallbackFailureHandler implements OnError {

    public final ScopeCallback scopeCallback;

    public ScopeCallbackFailureHandler(ScopeCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
    }

    @Override
    public void handleError(ErrorInfo errorInfo ) {
        BaseHttpApi.handleScopeFailure(scopeCallback, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The throwable becomes ErrorInfo in OnErrorDispatcher, which then calls handleError on
        // this handler.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
