/*
 * Routes a failed lineup request's error into LolDetailVM, which posts its code and message to
 * playerLive for observers.
 */
package com.fennovik.android1.match.vm.lol;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class LolPlayerErrorHandler implements OnError {
    public final LolDetailVM vm;

    public LolPlayerErrorHandler(LolDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo e) {
        LolDetailVM.onPlayerError(vm, e);
    }
}
