/*
 * Fills each legend row: the promotion's colour string tints the swatch image, and its Chinese
 * name fills the label beside it.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.Promotion;
import com.fennovik.android1.score.R;

import java.util.List;

/** The standings' legend: each promotion's colour and name. */
public class IntegralScoreBottomAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

    public IntegralScoreBottomAdapter(List<Promotion> data) {
        super(R.layout.z_j0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotion item, int position) {
        ImageView color = helper.getView(R.id.iv_rank_color);
        // If the colour string cannot be parsed, the exception is caught and printed. The swatch
        // then keeps whatever tint the recycled view had, and the name below is still set.
        try {
            color.setColorFilter(Color.parseColor(item.getPromotionColour()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_rank_desc, item.getPromotionCnName());
    }
}
