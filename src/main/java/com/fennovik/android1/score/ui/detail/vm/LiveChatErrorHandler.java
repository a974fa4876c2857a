package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Errors are forwarded to MatchLiveChatVM.handleError, which does nothing. Throwables are routed
 * through OnErrorDispatcher.
 */
public final class LiveChatErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchLiveChatVM.handleError(errorInfo);
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
