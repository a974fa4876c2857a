/*
 * Stateless OnError used by loadStaticInfo; it calls ScoreListVM.callDismissError, whose target
 * has an empty body, so the failure updates no LiveData.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class ScoreListSilentErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ScoreListVM.callDismissError(errorInfo);
    }

}
