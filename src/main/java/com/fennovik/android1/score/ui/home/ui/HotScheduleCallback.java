/*
 * These two callbacks relay the outcome of a hot-schedule request into the hotScheduleData holder
 * of a MatchHotVM: a list on success, or a code and message on failure.
 */
package com.fennovik.android1.score.ui.home.ui;

import com.fennovik.android1.baselib.api.entity.HotSchedule;
import com.fennovik.android1.common.callback.ApiCallback;

import java.util.List;

/**
 * The viewModel field has no initializer, so it must be assigned before the API invokes onSuccess
 * or onFailed.
 */
class HotScheduleCallback implements ApiCallback<List<HotSchedule>> {
    MatchHotVM viewModel;

    @Override
    public void onSuccess(List<HotSchedule> data) {
        viewModel.hotScheduleData.setSuccess(data);
    }

    @Override
    public void onFailed(int code, String errMsg) {
        viewModel.hotScheduleData.setError(code, errMsg);
    }
}
