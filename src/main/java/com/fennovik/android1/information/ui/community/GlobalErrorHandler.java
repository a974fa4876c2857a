/*
 * Stateless OnError whose handleError passes each ErrorInfo straight to the static
 * CommunityHttpApi.onGlobalError, so one instance can serve any caller.
 */
package com.fennovik.android1.information.ui.community;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final
class GlobalErrorHandler implements OnError {

    public GlobalErrorHandler() {
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommunityHttpApi.onGlobalError(errorInfo);
    }
}
