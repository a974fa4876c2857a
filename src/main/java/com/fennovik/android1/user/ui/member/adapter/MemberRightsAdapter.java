/*
 * Shows the member rights as a list that mixes title rows and description rows, using the item
 * type each bean carries.
 */
package com.fennovik.android1.user.ui.member.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.MemberRightsBean;

import java.util.List;

/**
 * The member rights: a title row (type 1) and its description row (type 2) for each right.
 */
public class MemberRightsAdapter extends BaseMultiItemQuickAdapter<MemberRightsBean, BaseViewHolder> {

    public MemberRightsAdapter(List<MemberRightsBean> data) {
        super(data);
        // Beans of type 1 inflate the title layout and beans of type 2 the description layout.
        addItemType(1, R.layout.user_item_member_rights_title);
        addItemType(2, R.layout.user_item_member_rights_desc);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRightsBean item, int position) {
        // Both item types write the name into tv_rights_name, so both layouts need a view with
        // that id.
        helper.setText(R.id.tv_rights_name, item.getName());
    }
}
