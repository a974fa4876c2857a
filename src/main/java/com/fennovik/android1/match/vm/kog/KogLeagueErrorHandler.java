/*
 * Routes a failed schedule request's error into KogDetailVM, which posts its code and message to
 * leagueLive for observers.
 */
package com.fennovik.android1.match.vm.kog;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class KogLeagueErrorHandler implements OnError {
    public final KogDetailVM vm;

    public KogLeagueErrorHandler(KogDetailVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo e) {
        KogDetailVM.onLeagueError(vm, e);
    }
}
