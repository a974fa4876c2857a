package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.BasketballStatic;

/**
 * Only posts the result or the error to statics. It never builds comparison rows, so
 * statisticsList does not change through this callback.
 */
class BasketballMatchOutsVM$3 extends ScopeCallback<BasketballStatic> {
    BasketballMatchOutsVM outerVm;

    @Override
    public void onSuccess(BasketballStatic bs) {
        outerVm.statics.setSuccess(bs);
    }

    @Override
    public void onFailed(int code, String msg) {
        outerVm.statics.setError(code, msg);
    }

    protected BasketballMatchOutsVM$3() {
        super(null);
    }
}
