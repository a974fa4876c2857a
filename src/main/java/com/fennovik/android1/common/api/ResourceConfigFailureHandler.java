/*
 * Passes request errors, paired with the stored ResourceConfigApi instance, to the static
 * ResourceConfigApi.handleSignKeyFailure.
 */
package com.fennovik.android1.common.api;

/**
 * 资源配置失败处理器
 * 将错误转交给 ResourceConfigApi 处理
 */
public final class ResourceConfigFailureHandler implements OnError {

    public final ResourceConfigApi api;

    public ResourceConfigFailureHandler(ResourceConfigApi api) {
        this.api = api;
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        ResourceConfigApi.handleSignKeyFailure(api, errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The dispatcher does the wrapping into ErrorInfo and then calls handleError on this
        // instance.
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
