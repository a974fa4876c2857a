/*
 * Reports request failures to a LifecycleCallback: accept hands the throwable, along with this
 * handler, to OnErrorDispatcher.dispatchError, and handleError leaves delivery of the ErrorInfo to
 * LiveHttpApi.notifyLifecycleFailed11.
 */
package com.app.android1.common.api.httpapi;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

/**
 * <p>Title: LifecycleErrorHandlerC1</p>
 * <p>Description: request Error Handler</p>
 */

public final class LifecycleErrorHandlerC1 implements  OnError {
    /**
     * Stored by the constructor without a null check and shared by every error this handler
     * receives.
     */
    public final LifecycleCallback callback;

    public LifecycleErrorHandlerC1(LifecycleCallback callback){
        this.callback = callback;
    }


    @Override
    public final void accept(Throwable exception) throws Exception {
        com.fennovik.android1.common.api.OnErrorDispatcher.dispatchError(this, exception);
    }

    @Override
    public final void handleError(ErrorInfo error) throws Exception {
        LiveHttpApi.notifyLifecycleFailed11(this.callback, error);
    }
}
