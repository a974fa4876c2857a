/*
 * Implements OnError for the live chat: it hands error info to LiveChatVM.checkError, and it
 * passes any Throwable it receives to OnErrorDispatcher along with this handler.
 */
package com.fennovik.android1.main.liveroom.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class LiveChatErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        LiveChatVM.checkError(errorInfo);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
