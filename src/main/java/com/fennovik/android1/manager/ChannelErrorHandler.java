/*
 * Implements OnError by passing every error to ChannelInfoManager.INSTANCE.reportError, holding no
 * state of its own.
 */
package com.fennovik.android1.manager;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class ChannelErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo t) {
        ChannelInfoManager.INSTANCE.reportError(t);
    }
}
