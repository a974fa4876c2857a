package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * A success is ignored. On failure the message, possibly null, is posted to errorMessage.
 */
class MatchLiveChatVM$3 extends ScopeCallback<String> {
    MatchLiveChatVM vm;

    protected MatchLiveChatVM$3() {
        super(null);
    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onFailed(int code, String error) {
        this.vm.errorMessage.setValue(error);
    }
}
