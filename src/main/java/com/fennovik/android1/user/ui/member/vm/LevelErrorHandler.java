/*
 * Error callback for MemberVM.loadLevel: accept hands the throwable and this handler to
 * OnErrorDispatcher, and handleError forwards an ErrorInfo through relayLevelError, which sets its
 * code and message on level.
 */
package com.fennovik.android1.user.ui.member.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class LevelErrorHandler implements OnError {
    public final MemberVM target;

    public LevelErrorHandler(MemberVM target) {
        this.target = target;
    }

    @Override
    public final void handleError(ErrorInfo info) {
        MemberVM.relayLevelError(target, info);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this,throwable);
    }
}
