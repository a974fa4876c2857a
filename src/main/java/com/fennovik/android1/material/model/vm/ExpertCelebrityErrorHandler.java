/*
 * Adapts OnError for an ExpertCelebrityVM. Each error delivered to handleError is passed to the
 * static ExpertCelebrityVM.reportLoadError, together with the view model captured at construction.
 */
package com.fennovik.android1.material.model.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class ExpertCelebrityErrorHandler implements OnError {
    public final ExpertCelebrityVM expertCelebrityVM;

    public ExpertCelebrityErrorHandler(ExpertCelebrityVM expertCelebrityVM) {
        this.expertCelebrityVM = expertCelebrityVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ExpertCelebrityVM.reportLoadError(this.expertCelebrityVM, errorInfo);
    }
}
