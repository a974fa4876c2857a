/*
 * Adapts OnError for the community HTTP layer. The callback captured at construction is handed,
 * together with each ErrorInfo received, to CommunityHttpApi.onLifecycleErrorB.
 */
package com.fennovik.android1.information.ui.community;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

/**
 * 将错误连同回调交给 CommunityHttpApi 处理
 */
public final  class LifecycleErrorHandlerB implements OnError {

    /**
     * Fixed at construction and passed unchanged on every error.
     */
    public final LifecycleCallback callback;

    public LifecycleErrorHandlerB(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommunityHttpApi.onLifecycleErrorB(callback,errorInfo);
    }
}
