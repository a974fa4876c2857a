/*
 * Passes request errors to the static ResourceConfigApi.handleResourceConfigFailure, together with
 * the ResourceConfigApi instance captured in the constructor.
 */
package com.fennovik.android1.common.api;

/**
 * 资源配置错误处理器
 * 将错误转交给 ResourceConfigApi 处理
 */
public final class ResourceConfigErrorHandler implements OnError {

    public final ResourceConfigApi api;

    public ResourceConfigErrorHandler(ResourceConfigApi api) {
        this.api = api;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        ResourceConfigApi.handleResourceConfigFailure(api, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The dispatcher does the wrapping into ErrorInfo and then calls handleError here.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
