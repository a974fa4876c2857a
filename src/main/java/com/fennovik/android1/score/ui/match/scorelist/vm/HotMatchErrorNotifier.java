/*
 * Stateless OnError that passes each ErrorInfo to HotMatchVM.dispatchStaticInfoError, with no view
 * model or refresh type attached.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class HotMatchErrorNotifier implements OnError {

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        HotMatchVM.dispatchStaticInfoError(errorInfo);
    }

}
