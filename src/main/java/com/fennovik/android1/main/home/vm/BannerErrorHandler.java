package com.fennovik.android1.main.home.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

/**
 * Sends recommend-load errors through dispatchRecommendError to the private onRecommendError,
 * which calls onResultBack(false). Throwables go through OnErrorDispatcher.
 */
public final class BannerErrorHandler implements OnError {
    public final  BaseAnchorRecommendVM vm;

    public BannerErrorHandler(BaseAnchorRecommendVM vm) {
        this.vm = vm;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        BaseAnchorRecommendVM.dispatchRecommendError(vm, errorInfo);
    }


    @Override
    public void accept(Throwable error) throws Exception { OnErrorDispatcher.dispatchError(this, error);}
}
