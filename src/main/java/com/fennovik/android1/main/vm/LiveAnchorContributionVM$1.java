package com.fennovik.android1.main.vm;

import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

/**
 * Forwards both outcomes to vm.contributionResult; null data passes through unchanged. vm must be
 * set first.
 */
class LiveAnchorContributionVM$1 extends ScopeCallback<List<AnchorContribution>> {
    LiveAnchorContributionVM vm;

    protected LiveAnchorContributionVM$1() {
        super(null);
    }

    @Override
    public void onSuccess(List<AnchorContribution> data) {
        vm.contributionResult.setSuccess(data);
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        vm.contributionResult.setError(errorCode, errorMessage);
    }
}
