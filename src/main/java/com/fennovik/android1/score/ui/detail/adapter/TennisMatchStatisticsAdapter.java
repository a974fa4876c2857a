/*
 * Binds each tennis statistic to a row with the home value plus its unit on the left, the away
 * value plus its unit on the right, and the statistic's name. Two 4dp bars split half of (screen
 * width minus 30dp) in proportion to the two values. When both values are zero, both bars get zero
 * width.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.api.entity.TennisMatchStatisticsUD;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

public class TennisMatchStatisticsAdapter extends BaseQuickAdapter<TennisMatchStatisticsUD, BaseViewHolder> {

    public  TennisMatchStatisticsAdapter() {
        super(R.layout.z_38, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TennisMatchStatisticsUD matchStatisticsUD,int position) {
        ((TextView) baseViewHolder.getView(R.id.tv_left)).setText(matchStatisticsUD.getLeft() + matchStatisticsUD.getLeftUnit()); //主队
        ((TextView) baseViewHolder.getView(R.id.tv_right)).setText(matchStatisticsUD.getRight() + matchStatisticsUD.getRightUnit());//客队
        ((TextView) baseViewHolder.getView(R.id.tv_name)).setText(matchStatisticsUD.getName());

        // Example: a 1080px screen at density 3 gives (1080 - 90) / 2 = 495px for each bar's full
        // span.
        int width = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(30)) / 2;
        if (matchStatisticsUD.getLeft() + matchStatisticsUD.getRight() != 0) {
            // Integer division truncates: with left 3, right 1 and width 495, left gets 1485/4 =
            // 371 and right gets 495/4 = 123, so the two can fall short of width. The zero-sum
            // check above prevents division by zero.
            int lvalue = (matchStatisticsUD.getLeft() * width) / (matchStatisticsUD.getLeft() + matchStatisticsUD.getRight());
            // New LinearLayout.LayoutParams replace the view's old ones, so the bar views must sit
            // inside a LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(lvalue, DensityUtil.dp2px(4));
            baseViewHolder.getView(R.id.tv_leftWidth).setLayoutParams(lp);
            int rvalue = (matchStatisticsUD.getRight() * width) / (matchStatisticsUD.getLeft() + matchStatisticsUD.getRight());
           LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(rvalue, DensityUtil.dp2px(4));
            baseViewHolder.getView(R.id.tv_rightWidth).setLayoutParams(lp1);
        } else {
            // Both bars are reset to zero width so a recycled row does not keep its old
            // proportions.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DensityUtil.dp2px(4));
            baseViewHolder.getView(R.id.tv_leftWidth).setLayoutParams(lp);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, DensityUtil.dp2px(4));
            baseViewHolder.getView(R.id.tv_rightWidth).setLayoutParams(lp1);
        }
    }
}
