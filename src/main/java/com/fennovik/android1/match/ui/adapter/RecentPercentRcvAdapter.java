/*
 * Fills each comparison row from a HistoryPercent: two side labels, a RecentPercentLayout bar with
 * gradient colours, and a centre area that shows either plain text or a selection label.
 */
package com.fennovik.android1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.HistoryPercent;
import com.fennovik.android1.match.widget.RecentPercentLayout;

import org.jetbrains.annotations.NotNull;

public class RecentPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {
    public RecentPercentRcvAdapter() {
        super(R.layout.g_4);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HistoryPercent percent, int position) {
        if (percent == null) {
            return;
        }
        // The labels show the raw left and right values when isShowValue is set and the percent
        // strings otherwise. The bar below always receives the raw values plus that same flag.
        if (percent.isShowValue()) {
            holder.setText(R.id.tv_item_left, percent.getLeft());
            holder.setText(R.id.tv_item_right, percent.getRight());
        } else {
            holder.setText(R.id.tv_item_left, percent.getLeftPercent());
            holder.setText(R.id.tv_item_right, percent.getRightPercent());
        }
        RecentPercentLayout recentLayout = holder.getView(R.id.rpl_item_percent);
        recentLayout.setLeftValue(percent.getLeft());
        recentLayout.setRightValue(percent.getRight());
        recentLayout.setShowValue(percent.isShowValue());
        recentLayout.setGradientColors(percent.getLeftStartColor(), percent.getLeftEndColor(), percent.getRightStartColor(), percent.getRightEndColor());
        // Both centre views have their visibility set on every bind, so a recycled row never keeps
        // both or neither. The selection text joins the string and the number with ">"; for
        // example, "Top" and 3 give "Top>3".
        if (percent.isShowCenterSelect()) {
            holder.setVisible(R.id.tv_item_center, false);
            holder.setVisible(R.id.ll_item_center_select,true);
            holder.setText(R.id.tv_item_center_select, percent.getCenterSelectStr() + ">" + percent.getCenterSelectNum());
        } else {
            holder.setVisible(R.id.tv_item_center, true);
            holder.setVisible(R.id.ll_item_center_select,false);
            holder.setText(R.id.tv_item_center, percent.getCenter());
        }
        
    }
}
