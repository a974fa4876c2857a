/*
 * Error consumer for the static info request in MatchProviderImpl.startMatchPolling; handleError
 * forwards to MatchProviderImpl.onStaticInfoError.
 */
package com.fennovik.android1.score.component.provider;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class StaticInfoErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MatchProviderImpl.onStaticInfoError(errorInfo);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // Gives OnErrorDispatcher both this handler and the raw throwable.
        OnErrorDispatcher.dispatchError(this, error);
    }
}
