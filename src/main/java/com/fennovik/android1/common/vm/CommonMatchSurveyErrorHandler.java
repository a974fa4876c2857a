/*
 * Errors for one CommonMatchVM take two paths. handleError goes straight to postSurveyError, while
 * accept passes a Throwable and this handler to OnErrorDispatcher.dispatchError.
 */
package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Binds one CommonMatchVM so that an error can be routed to its postSurveyError.
 */
public final class CommonMatchSurveyErrorHandler implements OnError {
    /**
     * Final and assigned once, so every error from this handler reaches the same view model.
     */
    public final CommonMatchVM matchVM;

    public CommonMatchSurveyErrorHandler(CommonMatchVM commonMatchVM) {
        this.matchVM = commonMatchVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) throws Exception {
        this.matchVM.postSurveyError(errorInfo);
    }


    @Override
    public void accept(Throwable th) throws Exception {
        OnErrorDispatcher.dispatchError(this, th);
    }
}
