/*
 * Adapts a LifecycleCallback to the OnError interface. The callback captured at construction is
 * passed, together with each ErrorInfo, to CommunityHttpApi.onLifecycleCallbackError.
 */
package com.fennovik.android1.information.ui.community;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final
class LifecycleCallbackErrorHandler implements OnError {

    public final LifecycleCallback callback;

    public LifecycleCallbackErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommunityHttpApi.onLifecycleCallbackError(this.callback, errorInfo);
    }
}
