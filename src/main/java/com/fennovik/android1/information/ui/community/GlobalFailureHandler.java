/*
 * Stateless OnError that hands every ErrorInfo it receives to the static
 * CommunityHttpApi.onGlobalFailure, so one instance can serve any caller.
 */
package com.fennovik.android1.information.ui.community;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final
class GlobalFailureHandler implements OnError {

    public GlobalFailureHandler() {
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommunityHttpApi.onGlobalFailure(errorInfo);
    }
}
