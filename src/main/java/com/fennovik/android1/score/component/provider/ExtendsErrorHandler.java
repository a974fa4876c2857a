/*
 * Error consumer for the extends request in MatchProviderImpl.stopMatchPolling; handleError
 * forwards to the static MatchProviderImpl.onExtendsError.
 */
package com.fennovik.android1.score.component.provider;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class ExtendsErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchProviderImpl.onExtendsError(errorInfo);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // Passes this handler and the raw throwable together to OnErrorDispatcher.
        OnErrorDispatcher.dispatchError(this, error);
    }
}
