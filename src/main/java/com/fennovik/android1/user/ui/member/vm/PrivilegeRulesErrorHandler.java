/*
 * Error callback for MemberVM.loadPrivilegeRules: accept passes the throwable with this handler to
 * OnErrorDispatcher, and handleError sends an ErrorInfo through relayPrivilegeRulesError, which
 * sets its code and message on privilegeRules.
 */
package com.fennovik.android1.user.ui.member.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class PrivilegeRulesErrorHandler implements OnError {
    public final MemberVM target;

    public PrivilegeRulesErrorHandler(MemberVM target) {
        this.target = target;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        MemberVM.relayPrivilegeRulesError(target, info);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this,throwable);
    }
}
