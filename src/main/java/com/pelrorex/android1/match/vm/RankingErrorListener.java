/*
 * Passes each OnError call's ErrorInfo unchanged, with the RankingVM stored at construction, to
 * RankingVM.handleHeroRankingError. fetchHeroRankings uses it as the error callback.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class RankingErrorListener implements OnError {
    public final RankingVM viewModel;

    public RankingErrorListener(RankingVM rankingVM) {
        this.viewModel = rankingVM;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        RankingVM.handleHeroRankingError(this.viewModel, errorInfo);
    }
}
