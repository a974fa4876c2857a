/*
 * Adapts the OnError callback to BaseViewModel.onRequestFailed: it holds the loading dialog,
 * callback function and LiveDataWrap that call needs and passes them along with each ErrorInfo.
 */
package com.fennovik.android1.common.base;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.dialog.LoadingNewDialog;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import kotlin.jvm.functions.Function1;

public final class RequestFailedHandler implements OnError {
    public final LoadingNewDialog loadingDialog;
    public final Function1 callback;
    public final LiveDataWrap liveData;

    public RequestFailedHandler(LoadingNewDialog loadingNewDialog, Function1 function1, LiveDataWrap liveDataWrap) {
        this.loadingDialog = loadingNewDialog;
        this.callback = function1;
        this.liveData = liveDataWrap;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        // All handling is in BaseViewModel; this class only carries the three values captured at
        // construction.
        BaseViewModel.onRequestFailed(this.loadingDialog, this.callback, this.liveData, errorInfo);
    }
}
