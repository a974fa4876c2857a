/*
 * Binds wallet tabs to layout e_eq: the item's show name colored by isSelect, an icon loaded from
 * its logo URL at 24 by 24 dp, and a background that switches between two drawables on the same
 * flag.
 */
package com.fennovik.android1.user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.WalletTabList;

import java.util.List;

public class WalletTabAdapter extends BaseQuickAdapter<WalletTabList, BaseViewHolder> {
    public WalletTabAdapter(@Nullable List<WalletTabList> data) {
        super(R.layout.e_eq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletTabList item ,int posititon) {
        helper.setText(R.id.iv_wallet_item_title,item.getShowName());
        helper.setTextColor(R.id.iv_wallet_item_title,item.isSelect()?
                SkinCompatResources.c(mContext,R.color.color_67B6FF):
                SkinCompatResources.c(mContext,R.color.skin_2C2A29_E5FFFFFF));

        ImageView view = helper.getView(R.id.iv_wallet_item_icon);
        // Both sizes are converted from dp, so the icon is requested at the same physical size on
        // any screen density.
        ImgLoadUtil.loadSizedImage(mContext, item.getLogoUrl(), view,
                DisplayUtil.dp2px(24.0F),DisplayUtil.dp2px(24.0F));
        // Drawables here come from SkinCompatResources.g with the adapter's context, while the
        // money tab adapters go through h().f.
        helper.getView(R.id.rl_pay_layout).setBackground(item.isSelect()?
                SkinCompatResources.g(mContext,R.drawable.z_c0):
                SkinCompatResources.g(mContext,R.drawable.z_hq));
    }
}
