package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.baselib.data.match.ChatTxtColor;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

/**
 * The vm field must be set before a callback fires.
 */
class MatchLiveChatVM$6 extends ScopeCallback<ChatTxtColor> {
    MatchLiveChatVM vm;

    protected MatchLiveChatVM$6() {
        super(null);
    }

    @Override
    public void onSuccess(ChatTxtColor data) {
        if (data != null) {
            List<ChatTxtColor.ColorList> colorLists = data.getList();
            // Any non-null response marks colors as loaded, even when the color list is empty. In
            // that case txtColor is not updated.
            this.vm.txtColorLoaded = true;
            if (colorLists != null && !colorLists.isEmpty()) {
                this.vm.txtColor.setValue(data);
            }
        }
    }

    @Override
    public void onFailed(int code, String error) {
        this.vm.txtColorLoaded = false;
    }
}
