package com.fennovik.android1.score.ui.detail.vm;

import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

/**
 * Only the first banner is used. An empty list, a null first entry or a failure leaves the banner
 * unchanged.
 */
class MatchLiveChatVM$13 extends ScopeCallback<List<CommonBannerInfo>> {
    MatchLiveChatVM vm;

    protected MatchLiveChatVM$13() {
        super(null);
    }

    @Override
    public void onSuccess(List<CommonBannerInfo> t) {
        if (t != null && !t.isEmpty()) {
            CommonBannerInfo info = t.get(0);
            if (info != null) {
                this.vm.banner.setSuccess(info);
            }
        }
    }

    @Override
    public void onFailed(int code, String error) {
    }
}
