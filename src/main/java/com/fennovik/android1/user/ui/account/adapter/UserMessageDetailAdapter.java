/*
 * Adapter over strings whose convert binds nothing, so each row shows only what its layout holds;
 * it is built with layout id 0.
 */
package com.fennovik.android1.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UserMessageDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s, int i) {

    }

    protected UserMessageDetailAdapter() {
        super(0);
    }
}
