package com.fennovik.android1.main.vm;

import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

class AnchorNewRankVM$2 extends ScopeCallback<List<AnchorContribution>> {


    /**
     * Must be assigned before onSuccess or onFailed runs; the constructor leaves it null.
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

    protected AnchorNewRankVM$2() {
        super(null);
    }
}
