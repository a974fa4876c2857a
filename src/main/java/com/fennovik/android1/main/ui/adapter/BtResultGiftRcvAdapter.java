/*
 * Fills gift rows with an icon, a shortened name, a cost whose value and unit depend on the gift
 * type, and a background that shows whether the gift is selected. Selection is read from the Gift
 * object itself, so a change to it shows only after the row is bound again.
 */
package com.fennovik.android1.main.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.baselib.utils.GiftCompatUrl;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.main.R;

import java.util.List;

/**
 * 礼物结算适配器
 */

public class BtResultGiftRcvAdapter extends BaseQuickAdapter<Gift,BaseViewHolder> {

    public BtResultGiftRcvAdapter(@Nullable List<Gift> data) {
        super(R.layout.item_bt_result_gift,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item, int position) {
        ImageView giftIcon = helper.getView(R.id.iv_item_bt_gift_icon);
        // The icon URL comes from GiftCompatUrl.resolve, which is given both the animation URL and
        // the static image URL.
        ImgLoadUtil.loadImageWithoutFade(mContext, GiftCompatUrl.resolve(item.getAnimationUrl(),item.getImgUrl()),giftIcon);

        String name = item.getName();
        int maxName = 4;
        // Names longer than four characters are cut to four and followed by "...". A six-character
        // name shows its first four plus the dots, and a four-character name stays whole.
        if (name.length() > maxName){
            name = name.substring(0, maxName) + "...";
        }
        helper.setText(R.id.tv_item_bt_gift_name,name);

        // Type 1 gifts show their integral value with the 球票 unit. Every other type shows the
        // price through formatPrice with the 球钻 unit.
        if (item.getType() == 1){
            helper.setText(R.id.tv_item_bt_gift_cost,item.getIntegral() + "球票");
        }else {
            helper.setText(R.id.tv_item_bt_gift_cost, StringUtils.formatPrice(item.getPrice()) + "球钻");
        }

        // 选中时使用选中背景，未选中时使用浅色背景
        LinearLayout giftContainer = helper.getView(R.id.ll_item_bt_gift_container);
        // Both branches set a background, so a recycled row never keeps a stale selected look.
        if (item.isSelectState()) {
            giftContainer.setBackgroundResource(R.drawable.bg_bt_gift_selected);
        }else {
            giftContainer.setBackgroundColor(0xFFFFFDFA);
        }
    }
}
