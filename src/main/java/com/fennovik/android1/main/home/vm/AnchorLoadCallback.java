/*
 * Delivers an anchor request's outcome to an AnchorHomeVM. Either way it first clears the model's
 * loading flag, then posts a LiveDataResult to anchorLiveData holding the anchor or an error. A
 * null anchor is routed through onFailed with code -1, and an empty message is replaced by a fixed
 * fallback text.
 */
package com.fennovik.android1.main.home.vm;

import android.text.TextUtils;

import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.scorenet.sncomponent.loglib.Logan;

class AnchorLoadCallback extends ScopeCallback<Anchor> {
    /**
     * Has no setter here; it must be assigned before either callback runs, since both dereference
     * it.
     */
    AnchorHomeVM viewModel;
    @Override
    public void onSuccess(Anchor data) {
        viewModel.loading = false;
        if (data != null) {
            Logan.info( "0xpre", "主播首页从网络获取成功");
            LiveDataResult<Anchor> liveDataResult = new LiveDataResult<>();
            liveDataResult.setData(data);
            viewModel.anchorLiveData.setValue(liveDataResult);
        } else {
            onFailed(-1, "");
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        viewModel.loading = false;
        Logan.info( "0xpre", "主播首页从网络获取失败");
        LiveDataResult<Anchor> liveDataResult = new LiveDataResult<>();
        liveDataResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
        viewModel.anchorLiveData.setValue(liveDataResult);
    }

    protected AnchorLoadCallback() {
        super(null);
    }
}
