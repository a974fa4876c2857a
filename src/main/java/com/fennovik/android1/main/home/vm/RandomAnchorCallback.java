/*
 * Routes a random-anchor response into AnchorRecommendVM. A non-null anchor goes straight to
 * randomAnchorLiveData for guests, but through publishRandomAnchor's gift check for logged-in
 * users. A null anchor or a failure posts an error with code -1 or the given code, using a fixed
 * fallback text when the message is empty.
 */
package com.fennovik.android1.main.home.vm;

import android.text.TextUtils;

import com.fennovik.android1.anchor.RandomAnchorInfo;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

class RandomAnchorCallback extends ScopeCallback<RandomAnchorInfo> {
    /**
     * Must be assigned before either callback runs, since both dereference it.
     */
    AnchorRecommendVM viewModel;
    @Override
    public void onSuccess(RandomAnchorInfo data) {
        if (data != null) {
            if (viewModel.isLogin()) {
                viewModel.publishRandomAnchor(data);
            } else {
                LiveDataResult<RandomAnchorInfo> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                viewModel.randomAnchorLiveData.setValue(liveDataResult);
            }
        } else {
            onFailed(-1, "");
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LiveDataResult<RandomAnchorInfo> liveDataResult = new LiveDataResult<>();
        liveDataResult.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
        viewModel.randomAnchorLiveData.setValue(liveDataResult);
    }

    protected RandomAnchorCallback() {
        super(null);
    }
}
