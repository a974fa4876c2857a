/*
 * Routes errors to the display path: accept passes the Throwable and this handler to
 * OnErrorDispatcher.dispatchError, and handleError forwards any ErrorInfo it receives to
 * FootballSubstituteLineupAdapter2.displayError.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class ErrorInfoDisplayHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        FootballSubstituteLineupAdapter2.displayError(errorInfo);
    }

    @Override
    public void accept(Throwable e) throws Exception {
        OnErrorDispatcher.dispatchError(this, e);
    }
}
