package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.baselib.data.live.HornBean;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

/**
 * The vm field must be set before a callback fires.
 */
class MatchLiveChatVM$8 extends ScopeCallback<List<HornBean>> {
    MatchLiveChatVM vm;

    protected MatchLiveChatVM$8() {
        super(null);
    }

    @Override
    public void onSuccess(List<HornBean> list) {
        // A null list leaves both hornList and the flag unchanged. An empty list still counts as
        // loaded.
        if (list != null) {
            this.vm.hornList.setValue(list);
            this.vm.hornLoaded = true;
        }
    }

    @Override
    public void onFailed(int code, String error) {
        this.vm.hornLoaded = false;
    }
}
