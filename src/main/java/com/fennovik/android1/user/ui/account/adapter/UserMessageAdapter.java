/*
 * Fills message rows with the title and content of each MesTypeListBeen; the tvMsgTime view is
 * also filled from getTitle.
 */
package com.fennovik.android1.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MesTypeListBeen;

public class UserMessageAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MesTypeListBeen o, int i) {
        baseViewHolder.setText(R.id.tvMsgTitle, o.getTitle());
        baseViewHolder.setText(R.id.tvMsgTime, o.getTitle());
        baseViewHolder.setText(R.id.tvMsgContent, o.getContent());
    }

    /**
     * It is protected and passes 0 as the layout id, so it can only be created from this package
     * or from subclasses.
     */
    protected UserMessageAdapter() {
        super(0);
    }
}
