/*
 * Binds each InfoShareBean to an item_share_channel row by setting its icon, name and tag text. It
 * registers the row root for child clicks, so taps reach the adapter's child-click listener.
 */
package com.fennovik.android1.common.sharesdk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.R;

import java.util.List;

/**
 * The channels of a share sheet: icon, name and, when set, the tag.
 */
public class TopicDetialShareAdapter extends BaseQuickAdapter<InfoShareBean, BaseViewHolder> {

    public TopicDetialShareAdapter(List<InfoShareBean> data) {
        super(R.layout.item_share_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoShareBean item, int position) {
        helper.setImageResource(R.id.iv_share_icon, item.getIconRes());
        helper.setText(R.id.tv_share_name, item.getName());
        helper.setText(R.id.tv_share_tag, item.getTag());
        // The tag text is always set, and showTag alone decides whether the tag view is shown.
        helper.setGone(R.id.tv_share_tag, item.isShowTag());
        helper.addOnClickListener(R.id.ll_share_root_view);
    }
}
