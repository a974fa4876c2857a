package com.fennovik.android1.user.ui.member.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.MemberLevelDetailBean;

import java.util.List;

/**
 * The fixed left column of the level rules: its header (type 1) and one row a level (type 2).
 */
public class MemberLevelDetailLeftAdapter extends BaseMultiItemQuickAdapter<MemberLevelDetailBean, BaseViewHolder> {

    public MemberLevelDetailLeftAdapter(List<MemberLevelDetailBean> data) {
        super(data);
        addItemType(1, R.layout.user_item_member_level_header);
        addItemType(2, R.layout.user_item_member_level_cell);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberLevelDetailBean item, int position) {
        helper.setText(R.id.tv_level_cell, item.getName());
    }
}
