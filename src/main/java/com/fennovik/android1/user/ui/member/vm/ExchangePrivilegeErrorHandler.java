/*
 * Error callback for MemberVM.loadExchangePrivilegeDetail: accept passes the throwable with this
 * handler to OnErrorDispatcher, and handleError sends an ErrorInfo through
 * relayExchangePrivilegeError, which sets its code and message on exchangePrivilege.
 */
package com.fennovik.android1.user.ui.member.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class ExchangePrivilegeErrorHandler implements OnError {
    public final MemberVM target;

    public ExchangePrivilegeErrorHandler(MemberVM target) {
        this.target = target;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        MemberVM.relayExchangePrivilegeError(target, info);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this,throwable);
    }
}
