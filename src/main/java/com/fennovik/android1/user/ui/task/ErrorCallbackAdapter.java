/*
 * Lets an ApiCallback serve as an Rx OnError handler, so a failed request's ErrorInfo is routed
 * through TaskHttpApi.notifyError to the callback's onFailed.
 */
package com.fennovik.android1.user.ui.task;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ErrorCallbackAdapter implements OnError {
    public final ApiCallback callback;

    public ErrorCallbackAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo error) {
        TaskHttpApi.notifyError(callback, error);
    }
}
