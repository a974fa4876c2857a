/*
 * Routes failures of the recommended-anchor page request made in loadNextFollowPage back to the
 * view model: ErrorInfo goes through dispatchFollowPageError to followPageBean, and raw Throwables
 * pass through OnErrorDispatcher first.
 */
package com.fennovik.android1.main.home.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class FollowPageErrorHandler implements OnError {
    public final  BaseAnchorRecommendVM vm;

    public FollowPageErrorHandler(BaseAnchorRecommendVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseAnchorRecommendVM.dispatchFollowPageError(vm, errorInfo);
    }


    @Override
    public void accept(Throwable error) throws Exception { OnErrorDispatcher.dispatchError(this, error);}
}
