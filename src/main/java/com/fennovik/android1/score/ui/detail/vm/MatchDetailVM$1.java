package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.score.data.MatchItemBean;

/**
 * Relays a single match detail result, success or failure, into matchDetailLive.
 */
class MatchDetailVM$1 extends ScopeCallback<MatchItemBean> {
    MatchDetailVM detailVM;
    @Override
    public void onSuccess(MatchItemBean bean) {
        detailVM.matchDetailLive.setSuccess(bean);
    }

    @Override
    public void onFailed(int errorCode, String errMsg) {
        detailVM.matchDetailLive.setError(errorCode, errMsg);
    }

    protected MatchDetailVM$1() {
        super(null);
    }
}
