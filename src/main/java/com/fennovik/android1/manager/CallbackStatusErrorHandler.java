/*
 * Implements OnError by handing each error, together with the CallbackWithStatus given at
 * construction, to ChannelInfoManager.INSTANCE.notifyError.
 */
package com.fennovik.android1.manager;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class CallbackStatusErrorHandler implements OnError {

    public final CallbackWithStatus callback;

    public CallbackStatusErrorHandler(CallbackWithStatus callback) {
        this.callback = callback;
    }

    @Override
    public final void handleError(ErrorInfo t) {
        ChannelInfoManager.INSTANCE.notifyError(callback, t);
    }
}
