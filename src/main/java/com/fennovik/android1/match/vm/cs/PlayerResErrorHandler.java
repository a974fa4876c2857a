/*
 * Passes each ErrorInfo from the player-result request to CsMatchDetailVM.onPlayerResError, which
 * stores the error code and message in the playerRes field of the fixed view model.
 */
package com.fennovik.android1.match.vm.cs;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

/**
* {@link CsMatchDetailVM#loadPlayerRes(String)} 发生错误
*
*/
public final class PlayerResErrorHandler implements OnError {

    public final CsMatchDetailVM vm;

    public PlayerResErrorHandler(CsMatchDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CsMatchDetailVM.onPlayerResError(vm, errorInfo);
    }
}
