package com.fennovik.android1.score.ui.detail.vm;

import android.util.Log;

import com.fennovik.android1.baselib.api.data.PtMatchBean;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * Writes to matchInfo. lastRequestTime is cleared before the result is posted, on both outcomes.
 */
class PtMatchVM$1 extends ScopeCallback<PtMatchBean> {
    PtMatchVM vm;

    protected PtMatchVM$1() {
        super(null);
    }

    @Override
    public void onSuccess(PtMatchBean bean) {
        Log.e("openai", "onSuccess: openai");
        this.vm.lastRequestTime = 0L;
        this.vm.matchInfo.setSuccess(bean);
    }

    @Override
    public void onFailed(int code, String msg) {
        this.vm.lastRequestTime = 0L;
        this.vm.matchInfo.setError(code, msg);
    }
}
