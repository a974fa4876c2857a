/*
 * Error callback for MemberVM.loadPrivilege: accept hands the throwable and this handler to
 * OnErrorDispatcher, and handleError forwards an ErrorInfo through relayPrivilegeError, which sets
 * its code and message on privilege.
 */
package com.fennovik.android1.user.ui.member.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class PrivilegeErrorHandler implements OnError {
    public final MemberVM target;

    public PrivilegeErrorHandler(MemberVM target) {
        this.target = target;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        MemberVM.relayPrivilegeError(target, info);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this,throwable);
    }
}
