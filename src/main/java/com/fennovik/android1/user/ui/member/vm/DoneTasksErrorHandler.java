/*
 * Error callback for MemberVM.loadDoneTasks: accept hands the throwable and this handler to
 * OnErrorDispatcher, and handleError forwards an ErrorInfo through relayDoneTasksError, which puts
 * its code and message on doneTasks.
 */
package com.fennovik.android1.user.ui.member.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class DoneTasksErrorHandler implements OnError {
    public final MemberVM target;

    public DoneTasksErrorHandler(MemberVM target) {
        this.target = target;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        MemberVM.relayDoneTasksError(target, info);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this,throwable);
    }
}
