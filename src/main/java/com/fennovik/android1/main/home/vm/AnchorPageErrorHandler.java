/*
 * Routes failures of the attention-anchor page request made in loadNextFocusPage back to the view
 * model: ErrorInfo goes through dispatchFocusPageError to recommendPageBean, and raw Throwables
 * pass through OnErrorDispatcher first.
 */
package com.fennovik.android1.main.home.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class AnchorPageErrorHandler implements OnError {
    public final  BaseAnchorRecommendVM vm;

    public AnchorPageErrorHandler(BaseAnchorRecommendVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseAnchorRecommendVM.dispatchFocusPageError(vm, errorInfo);
    }


    @Override
    public void accept(Throwable error) throws Exception { OnErrorDispatcher.dispatchError(this, error);}
}
