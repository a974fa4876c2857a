/*
 * Holds no state: any throwable passed to accept is wrapped as ErrorInfo and handed to the static
 * ResourceConfigApi.handleDefaultError.
 */
package com.fennovik.android1.common.api;

/**
 * 资源配置默认错误处理器
 * 无状态，将错误转交给 ResourceConfigApi 处理
 */
public final class ResourceConfigDefaultErrorHandler implements OnError {

    @Override
    public void handleError(ErrorInfo errorInfo) {
        ResourceConfigApi.handleDefaultError(errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
