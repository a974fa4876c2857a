/*
 * Reports request failures to a ScopeCallback: accept hands the throwable, along with this
 * handler, to OnErrorDispatcher.dispatchError, and handleError leaves delivery of the ErrorInfo to
 * LiveHttpApi.notifyScopeFailed1.
 */
package com.app.android1.common.api.httpapi;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * <p>Title: ScopeErrorHandlerBTwo</p>
 * <p>Description: request Error Handler</p>
 */

public final class ScopeErrorHandlerBTwo implements  OnError {
    /**
     * Stored by the constructor without a null check and reused for every error this handler
     * receives.
     */
    public final ScopeCallback callback;

    public ScopeErrorHandlerBTwo(ScopeCallback callback){
        this.callback = callback;
    }


    @Override
    public final void accept(Throwable exception) throws Exception {
        com.fennovik.android1.common.api.OnErrorDispatcher.dispatchError(this, exception);
    }

    @Override
    public final void handleError(ErrorInfo error) throws Exception {
        LiveHttpApi.notifyScopeFailed1(this.callback, error);
    }
}
