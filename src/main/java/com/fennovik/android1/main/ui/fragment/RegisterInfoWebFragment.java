/*
 * Extends the scrolling web fragment, clearing the web view's key listener after setup and
 * reporting the back key as not handled.
 */
package com.fennovik.android1.main.ui.fragment;

import com.fennovik.android1.baselib.newWeb.BaseScrollWebFragment;

public class RegisterInfoWebFragment extends BaseScrollWebFragment {

    @Override
    protected void initView() {
        super.initView();
        getWebView().setOnKeyListener(null);
    }

    @Override
    protected boolean isBackKeyHandled() {
        return false;
    }
}
