/*
 * Bridges OnError to UserHttpApi.handleLifecycleError5: every ErrorInfo reaching handleError is
 * forwarded unchanged along with the LifecycleCallback held in a public final field set once at
 * construction.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final class LifecycleErrorHandler5 implements OnError {
    public final LifecycleCallback callback;
    public LifecycleErrorHandler5(LifecycleCallback callback) {
        this.callback = callback;
    }
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        UserHttpApi.handleLifecycleError5(callback, errorInfo);
    }
}
