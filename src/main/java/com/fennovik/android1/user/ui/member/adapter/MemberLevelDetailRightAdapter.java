package com.fennovik.android1.user.ui.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;

/**
 * The level rules beside the level column: one column a privilege, its name over its rule.
 */
public class MemberLevelDetailRightAdapter extends BaseQuickAdapter<MemberQuanRuleAndShuomingBean, BaseViewHolder> {

    public MemberLevelDetailRightAdapter() {
        super(R.layout.user_item_member_level_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQuanRuleAndShuomingBean item, int position) {
        helper.setText(R.id.tv_rule_name, item.getPrivilegeName());
        helper.setText(R.id.tv_rule_desc, item.getPrivilegeDesc());
    }
}
