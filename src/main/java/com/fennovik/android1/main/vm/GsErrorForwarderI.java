/*
 * Adapts a GsVM to the OnError interface so that each reported ErrorInfo reaches
 * GsVM.handleIndexError for that owner. Raw throwables are first passed to OnErrorDispatcher
 * together with this forwarder.
 */
package com.fennovik.android1.main.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Routes errors to handleIndexError with the owner. Throwables go through
 * OnErrorDispatcher.
 */
public final class GsErrorForwarderI implements OnError {
    /**
     * The view model handed back to the static handler on every call; it is fixed at construction.
     */
    public final GsVM owner;

    public GsErrorForwarderI(GsVM owner) {
        this.owner = owner;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        GsVM.handleIndexError(this.owner, errorInfo);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
