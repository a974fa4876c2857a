/*
 * Forwards a list of event progress bars into the progressBars holder of the view model in its vm
 * field, sending a success to setSuccess and a failure to setError.
 */
package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.baselib.api.data.FootballMatchEventProgressBarBean;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

class ProgressBarsCallback extends ScopeCallback<List<FootballMatchEventProgressBarBean>> {
    FootballMatchOutsVM vm;

    @Override
    public void onFailed(int responseCode, String msg) {
        vm.progressBars.setError(responseCode, msg);
    }

    @Override
    public void onSuccess(List<FootballMatchEventProgressBarBean> response) {
        vm.progressBars.setSuccess(response);
    }


    protected ProgressBarsCallback() {
        super(null);
    }
}
