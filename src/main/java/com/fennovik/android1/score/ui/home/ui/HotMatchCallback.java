/*
 * These two callbacks relay the outcome of a hot-match request into the hotMatchData holder of a
 * MatchHotVM: a list on success, or a code and message on failure.
 */
package com.fennovik.android1.score.ui.home.ui;

import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.score.data.HotMatchScoreBean;

import java.util.List;

/**
 * The viewModel field has no initializer, so it must be assigned before the API invokes onSuccess
 * or onFailed.
 */
class HotMatchCallback implements ApiCallback<List<HotMatchScoreBean>> {
    MatchHotVM viewModel;

    @Override
    public void onSuccess(List<HotMatchScoreBean> data) {
        viewModel.hotMatchData.setSuccess(data);
    }

    @Override
    public void onFailed(int code, String errMsg) {
        viewModel.hotMatchData.setError(code, errMsg);
    }
}
