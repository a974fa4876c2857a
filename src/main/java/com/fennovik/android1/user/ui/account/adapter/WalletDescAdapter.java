/*
 * Lists wealth entries, each with a title, a hint text and a hint image whose background comes
 * from the item's resource id.
 */
package com.fennovik.android1.user.ui.account.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserWealthItem;

import java.util.List;

public class WalletDescAdapter extends BaseQuickAdapter<UserWealthItem, BaseViewHolder> {
    public WalletDescAdapter(@Nullable List<UserWealthItem> data) {
        super(R.layout.e_ex, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWealthItem item, int position) {
        helper.setText(R.id.tv_title_wealth, item.getTitle());
        helper.setText(R.id.tv_hint_wealth, item.getHintTxt());
        // getResId must name a drawable resource, because it is applied with setBackgroundRes.
        helper.setBackgroundRes(R.id.iv_hint_wealth, item.getResId());
    }
}
