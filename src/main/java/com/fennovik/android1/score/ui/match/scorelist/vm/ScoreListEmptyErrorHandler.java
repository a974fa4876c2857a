/*
 * Stateless OnError used by loadExtends; it calls ScoreListVM.callIgnoreError, whose target has an
 * empty body, so the error changes nothing.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class ScoreListEmptyErrorHandler implements OnError {

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ScoreListVM.callIgnoreError(errorInfo);
    }

}
