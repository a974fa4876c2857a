/*
 * Stateless OnError that passes each ErrorInfo straight to the static InfoHttpApi.dispatchError,
 * with no callback involved.
 */
package com.app.android1.information.http;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class InfoErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo error) {
        InfoHttpApi.dispatchError(error);
    }
}
