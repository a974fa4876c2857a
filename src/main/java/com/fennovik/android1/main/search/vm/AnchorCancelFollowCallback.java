/*
 * Reports an unfollow outcome into owner's followResult: an empty success, or the error code with
 * a fixed unfollow-failed text when msg is empty. owner must be set before either method runs,
 * since both dereference it.
 */
package com.fennovik.android1.main.search.vm;

import android.text.TextUtils;

import com.fennovik.android1.common.callback.ScopeCallback;

class AnchorCancelFollowCallback extends ScopeCallback {

    LiveSearchResultAnchorVM owner;

    protected AnchorCancelFollowCallback() {
        super(null);
    }

    @Override
    public void onSuccess(Object o) {
        owner.followResult.setSuccess("");
    }

    @Override
    public void onFailed(int code, String msg) {
        owner.followResult.setError(code,TextUtils.isEmpty(msg)? "取消关注失败":msg);
    }
}
