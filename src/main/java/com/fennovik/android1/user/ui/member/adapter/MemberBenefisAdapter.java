/*
 * Binds each name-value pair from one level's privilege list to a row of the benefit layout,
 * showing both strings as given.
 */
package com.fennovik.android1.user.ui.member.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.MemberQuanYiBean;

import java.util.List;

/**
 * The privileges of the level shown in the gallery: each privilege and what it gives.
 */
public class MemberBenefisAdapter extends BaseQuickAdapter<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean, BaseViewHolder> {

    public MemberBenefisAdapter(List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean> data, Context context) {
        // BaseQuickAdapter keeps this list and binds one row per element.
        super(R.layout.user_item_member_benefit, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean item, int position) {
        helper.setText(R.id.tv_benefit_name, item.getPrivilegeName());
        // The value is shown exactly as received, so any unit or wording comes from the data
        // itself.
        helper.setText(R.id.tv_benefit_value, item.getPrivilegeValue());
    }
}
