/*
 * Adapts a GsVM to the OnError interface so that each reported ErrorInfo reaches
 * GsVM.handleOdsError for that owner. Raw throwables are first passed to OnErrorDispatcher
 * together with this forwarder.
 */
package com.fennovik.android1.main.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Routes errors to handleOdsError with the owner. Throwables go through
 * OnErrorDispatcher.
 */
public final class GsErrorForwarderJ implements OnError {

    /**
     * The view model handed back to the static handler on every call; it is fixed at construction.
     */
    public final GsVM owner;

    public GsErrorForwarderJ(GsVM owner) {
        this.owner = owner;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        GsVM.handleOdsError(this.owner, errorInfo);
    }


    @Override
    public void accept(Throwable throwable) throws Exception {
        OnErrorDispatcher.dispatchError(this, throwable);
    }
}
