/*
 * Error callback for MemberVM.loadExchangeHistory: accept passes the throwable with this handler
 * to OnErrorDispatcher, while handleError sends an ErrorInfo on through relayExchangeHistoryError,
 * which sets the error code and message on exchangeHistory.
 */
package com.fennovik.android1.user.ui.member.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class ExchangeHistoryErrorHandler implements OnError {
    public final MemberVM target;

    public ExchangeHistoryErrorHandler(MemberVM target) {
        this.target = target;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        MemberVM.relayExchangeHistoryError(target, info);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this,throwable);
    }
}
