/*
 * A String scope callback built with a null scope owner, whose success and failure handlers both
 * do nothing.
 */
package com.fennovik.android1.information.ui.detail;

import com.fennovik.android1.common.callback.ScopeCallback;

class EmptyCommentScopeCallback extends ScopeCallback<String> {

    protected EmptyCommentScopeCallback() {
        super(null);
    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFailed(int code, String msg) {

    }
}
