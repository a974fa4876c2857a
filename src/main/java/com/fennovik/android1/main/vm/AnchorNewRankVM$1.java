package com.fennovik.android1.main.vm;

import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

class AnchorNewRankVM$1 extends ScopeCallback<List<AnchorContribution>> {


    /**
     * Not set by the constructor; assign it before any result arrives, or both callbacks throw
     * NullPointerException.
     */
    AnchorNewRankVM ownerVM;

    @Override
    public void onSuccess(List<AnchorContribution> v) {
        ownerVM.contributionList.setSuccess(v);
    }

    @Override
    public void onFailed(int errorCode, String msg) {
        ownerVM.contributionList.setError(errorCode, msg);
    }

    protected AnchorNewRankVM$1() {
        super(null);
    }
}
