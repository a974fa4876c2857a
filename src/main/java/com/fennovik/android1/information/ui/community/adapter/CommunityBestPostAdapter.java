/*
 * Lists best posts as single text rows from layout z_8m, showing each item's content field. Taps
 * on the text go to the adapter's item-child click listener rather than to a separate listener.
 */
package com.fennovik.android1.information.ui.community.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.CommunityBestPost;

import java.util.List;

public class CommunityBestPostAdapter extends BaseQuickAdapter<CommunityBestPost, BaseViewHolder> {

    public CommunityBestPostAdapter(@Nullable List<CommunityBestPost> data) {
        super(R.layout.z_8m, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBestPost item, int position) {
        helper.setText(R.id.tv_item_community_best_post, item.content);
        // Taps on the text reach the host through the item-child listener, keyed by this view id.
        helper.addOnClickListener(R.id.tv_item_community_best_post);
    }
}
