/*
 * Error callback for MemberVM.loadUnDoneTasks: accept hands the throwable and this handler to
 * OnErrorDispatcher, and handleError forwards an ErrorInfo through relayUnDoneTaskError, which
 * sets its code and message on unDoneTask.
 */
package com.fennovik.android1.user.ui.member.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class UnDoneTasksErrorHandler implements OnError {
    public final MemberVM target;

    public UnDoneTasksErrorHandler(MemberVM target) {
        this.target = target;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        MemberVM.relayUnDoneTaskError(target, info);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this,throwable);
    }
}
