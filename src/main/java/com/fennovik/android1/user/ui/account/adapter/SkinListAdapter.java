/*
 * Lists skins by name and marks the chosen one by setting the selected state on both its status
 * icon and its name view.
 */
package com.fennovik.android1.user.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.skin.SkinInfo;
import com.fennovik.android1.user.R;

public class SkinListAdapter extends BaseQuickAdapter<SkinInfo, BaseViewHolder> {
    public SkinListAdapter() {
        super(R.layout.z_wp);
    }


    @Override
    protected void convert(BaseViewHolder holder, SkinInfo item, int position) {
        holder.setText(R.id.tvSkinName, item.name);
        // The state is written for every row, true or false, so a recycled view doesn't keep an
        // earlier row's selection.
        holder.getView(R.id.ivSkinStatus).setSelected(item.selected);
        holder.getView(R.id.tvSkinName).setSelected(item.selected);
    }
}
