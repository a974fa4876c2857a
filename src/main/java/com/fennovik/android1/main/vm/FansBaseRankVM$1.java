package com.fennovik.android1.main.vm;

import android.text.TextUtils;

import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.fennovik.android1.common.callback.ScopeCallback;

import java.util.List;

class FansBaseRankVM$1 extends ScopeCallback<List<AnchorRankBean>> {
    FansBaseRankVM vm;

    @Override
    public void onSuccess(List<AnchorRankBean> list) {
        // A null or empty list is routed to onFailed with code -1. The view then shows an error
        // instead of ten placeholders.
        if (list != null && !list.isEmpty()) {
            vm.fillRankList(list);
        } else {
            onFailed(-1, "");
        }
    }

    @Override
    public void onFailed(int code, String errorMsg) {
        // An empty message is replaced with a default network-failure text.
        vm.rankData.setError(code, TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
    }

    protected FansBaseRankVM$1() {
        super(null);
    }
}
