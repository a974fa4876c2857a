/*
 * Implements OnError by forwarding each error to the static MatchListManager.onMatchListError.
 */
package com.fennovik.android1.manager;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class MatchListErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo t) {
        MatchListManager.onMatchListError(t);
    }
}
