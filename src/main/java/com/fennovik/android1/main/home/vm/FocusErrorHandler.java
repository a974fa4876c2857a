package com.fennovik.android1.main.home.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Sends errors of the combined follow and recommend load to focusData through
 * dispatchFocusDataError. Throwables pass through OnErrorDispatcher.
 */
public final class FocusErrorHandler implements OnError {
    public final  BaseAnchorRecommendVM vm;

    public FocusErrorHandler(BaseAnchorRecommendVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseAnchorRecommendVM.dispatchFocusDataError(vm, errorInfo);
    }


    @Override
    public void accept(Throwable error) throws Exception { OnErrorDispatcher.dispatchError(this, error);}
}
