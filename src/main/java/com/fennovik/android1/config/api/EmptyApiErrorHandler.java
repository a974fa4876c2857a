/*
 * OnError used for bandwidth reporting; it hands each error to CommonApi.reportError, which
 * discards it.
 */
package com.fennovik.android1.config.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class EmptyApiErrorHandler implements OnError {
    public EmptyApiErrorHandler() {
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommonApi.reportError(errorInfo);
    }
}
