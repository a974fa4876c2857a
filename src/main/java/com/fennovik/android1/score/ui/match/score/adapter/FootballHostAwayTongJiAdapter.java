/*
 * Binds each row of a two-sided comparison list, all rows using one layout given to
 * BaseQuickAdapter. The host figure and its percent bar go on the left, a description in the
 * middle, and the away figure and bar on the right.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.FootballHostAwayValueBean;
import com.fennovik.android1.baselib.widget.PercentLineView;
import com.fennovik.android1.score.R;

public class FootballHostAwayTongJiAdapter extends BaseQuickAdapter<FootballHostAwayValueBean, BaseViewHolder> {

    public FootballHostAwayTongJiAdapter() {
        super(R.layout.z_m3);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballHostAwayValueBean item, int position) {
        PercentLineView percentLineViewLeft = helper.itemView.findViewById(R.id.percentLineView_left);

        percentLineViewLeft.setPercent(item.getHostPercent());
        // A bar takes the item's start colour only when its percent is above zero and its text is
        // not "0.0". Otherwise the fixed colour is used, so a row reading "0.0" gets the fixed
        // colour even when its percent is positive.
        if(item.getHostPercent() > 0 && !"0.0".equalsIgnoreCase(item.getHostValue())){
            percentLineViewLeft.setStartColor(item.getStartColorLeft());
        }else {
            percentLineViewLeft.setStartColor(Color.parseColor("#f2f4f9"));
        }
        helper.setText(R.id.tv_left_value,item.getHostValue());

        helper.setText(R.id.tv_score_type,item.getDes());

        PercentLineView percentLineViewRight = helper.itemView.findViewById(R.id.percentLineView_right);
        // The right side follows the same rule, using the away percent, value and colour.
        percentLineViewRight.setPercent(item.getAwayPercent());
        if(item.getAwayPercent() > 0  && !"0.0".equalsIgnoreCase(item.getAwayValue())){
            percentLineViewRight.setStartColor(item.getStartColorRight());
        }else {
            percentLineViewRight.setStartColor(Color.parseColor("#f2f4f9"));
        }

        helper.setText(R.id.tv_right_value,item.getAwayValue());
    }
}
