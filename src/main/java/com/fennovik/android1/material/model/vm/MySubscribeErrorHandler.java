/*
 * Forwards each error delivered through handleError to the static MySubscribeVM.onLoadError, along
 * with the view model captured at construction.
 */
package com.fennovik.android1.material.model.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class MySubscribeErrorHandler implements OnError {
    public final MySubscribeVM mySubscribeVM;

    public MySubscribeErrorHandler(MySubscribeVM mySubscribeVM) {
        this.mySubscribeVM = mySubscribeVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MySubscribeVM.onLoadError(this.mySubscribeVM, errorInfo);
    }
}
