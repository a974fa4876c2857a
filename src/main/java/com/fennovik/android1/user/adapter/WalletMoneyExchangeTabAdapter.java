/*
 * Binds selectable amount tiles to layout e_e8: each item's money text, with the number and unit
 * colored, and the rl_pay_layout background switched between two drawables, by isSelect. The
 * adapter only reads that flag, so the tiles change looks only when the items are bound again
 * after the flag changes.
 */
package com.fennovik.android1.user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.WalletMoneyList;

import java.util.List;

public class WalletMoneyExchangeTabAdapter extends BaseQuickAdapter<WalletMoneyList, BaseViewHolder> {
    public WalletMoneyExchangeTabAdapter(@Nullable List<WalletMoneyList> data) {
        super(R.layout.e_e8, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyList item ,int posiiton) {
        helper.setText(R.id.tv_money_num,item.getMoney());
        helper.setTextColor(R.id.tv_money_num, item.isSelect()?
                SkinCompatResources.c(mContext,R.color.color_67B6FF):
                SkinCompatResources.c(mContext,R.color.skin_2C2A29_E5FFFFFF));
        helper.setTextColor(R.id.tv_money_unit, item.isSelect()?
                SkinCompatResources.c(mContext,R.color.color_67B6FF):
                SkinCompatResources.c(mContext,R.color.skin_2C2A29_E5FFFFFF));
        // This adapter calls setBackgroundDrawable where the other tab adapters call
        // setBackground; the drawable comes from SkinCompatResources.h().f in both cases.
        helper.getView(R.id.rl_pay_layout).setBackgroundDrawable(item.isSelect()?
               SkinCompatResources.h().f(R.drawable.z_c0):
                SkinCompatResources.h().f(R.drawable.z_hq));
    }
}
