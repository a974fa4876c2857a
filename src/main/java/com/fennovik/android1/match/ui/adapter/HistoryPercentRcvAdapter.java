/*
 * Binds each HistoryPercent item into a list row: two percent labels, a HistoryPercentLayout bar
 * fed with the left and right values and four gradient colors, and a center area. The center area
 * shows either plain text or a clickable selection label, chosen per item on every bind. Both
 * branches set the visibility of both center views, so a recycled row never keeps the other mode's
 * state.
 */
package com.fennovik.android1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.HistoryPercent;
import com.fennovik.android1.match.widget.HistoryPercentLayout;

import org.jetbrains.annotations.NotNull;

/**
 * 公共历史信息
 */
public class HistoryPercentRcvAdapter extends BaseQuickAdapter<HistoryPercent, BaseViewHolder> {
    public HistoryPercentRcvAdapter() {
        super(R.layout.g_x);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HistoryPercent item, int position) {
        // A null item returns before anything is set, so the row keeps whatever its previous
        // binding showed.
        if(item == null){
            return;
        }
        helper.setText(R.id.tv_item_left, item.getLeftPercent());
        helper.setText(R.id.tv_item_right, item.getRightPercent());

        HistoryPercentLayout hpl;
        hpl = helper.getView(R.id.hpl_item_percent);
        hpl.setLeftValue(item.getLeft());
        hpl.setRightValue(item.getRight());
        hpl.setGradientColors(item.getLeftStartColor(), item.getLeftEndColor(),
                item.getRightStartColor(), item.getRightEndColor());

        if(item.isShowCenterSelect()){
            helper.setVisible(R.id.tv_item_center, false);
            helper.setVisible(R.id.ll_item_center_select, true);
            // The selection text and number are joined with '>', so "A" and 5 give "A>5".
            helper.setText(R.id.tv_item_center_select, item.getCenterSelectStr()+ ">"+item.getCenterSelectNum());
            // In selection mode the bar is told to draw only its left side.
            hpl.setOnlyShowLeft(true);
        }else{
            helper.setVisible(R.id.tv_item_center, true);
            helper.setVisible(R.id.ll_item_center_select, false);
            helper.setText(R.id.tv_item_center, item.getCenter());
            hpl.setOnlyShowLeft(false);
        }
        // setGone hides the arrow when isHideArrow is true and shows it when false.
        helper.setGone(R.id.iv_item_arrow, !item.isHideArrow());

        // Only the selection area is registered for child clicks; the plain center text gets no
        // such registration.
        helper.addOnClickListener(R.id.ll_item_center_select);
    }
}
