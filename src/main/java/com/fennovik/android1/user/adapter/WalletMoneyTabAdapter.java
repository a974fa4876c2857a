/*
 * Binds amount tiles to layout e_e6 with the same selection styling as the exchange tiles, but
 * each tile shows the amount twice: plain in tv_money_num and with a yuan sign in tv_money_num1.
 * Selected tiles use color_67B6FF for all three texts; unselected tiles use one skin color for the
 * number and unit and a separate skin color for the second amount.
 */
package com.fennovik.android1.user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.WalletMoneyList;

import java.util.List;

public class WalletMoneyTabAdapter extends BaseQuickAdapter<WalletMoneyList, BaseViewHolder> {
    public WalletMoneyTabAdapter(@Nullable List<WalletMoneyList> data) {
        super(R.layout.e_e6, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyList item ,int posiiton) {
        helper.setText(R.id.tv_money_num,(item.getMoney()));
        // Example: money "100" shows as "100" in the main view and "￥100" in the secondary one.
        helper.setText(R.id.tv_money_num1,"￥"+(item.getMoney()));
        helper.setTextColor(R.id.tv_money_num, item.isSelect()?
                SkinCompatResources.c(mContext,R.color.color_67B6FF):
                SkinCompatResources.c(mContext,R.color.skin_2C2A29_E5FFFFFF));
        helper.setTextColor(R.id.tv_money_unit, item.isSelect()?
                SkinCompatResources.c(mContext,R.color.color_67B6FF):
                SkinCompatResources.c(mContext,R.color.skin_2C2A29_E5FFFFFF));
        helper.setTextColor(R.id.tv_money_num1, item.isSelect()?
                SkinCompatResources.c(mContext,R.color.color_67B6FF):
                SkinCompatResources.c(mContext,R.color.skin_9BA7BD_66FFFFFF));
        helper.getView(R.id.rl_pay_layout).setBackground(item.isSelect()?
                SkinCompatResources.h().f(R.drawable.z_c0):
                SkinCompatResources.h().f(R.drawable.z_hq));
    }
}
