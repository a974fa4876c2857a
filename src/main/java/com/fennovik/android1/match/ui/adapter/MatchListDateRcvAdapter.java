/*
 * Binds ScheduleDate items as date cells that show either a text label or an icon, chosen per item
 * by isShowDateIv. The selected flag sets the text view's selected state and also picks one of two
 * icon drawables, so selection shows whichever view is visible.
 */
package com.fennovik.android1.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.ScheduleDate;

import org.jetbrains.annotations.NotNull;

public class MatchListDateRcvAdapter extends BaseQuickAdapter<ScheduleDate, BaseViewHolder> {

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ScheduleDate item, int position) {
        TextView tv = helper.getView(R.id.tv_item_schedule_date);
        tv.setText(item.getDateStr());
        tv.setSelected(item.isSelected());
        // Exactly one of the two views is shown: isShowDateIv true hides the text and shows the
        // icon, and false does the reverse. setVisible keeps the hidden view's space.
        helper.setVisible(R.id.tv_item_schedule_date, !item.isShowDateIv());
        helper.setVisible(R.id.iv_item_date, item.isShowDateIv());
        // The icon drawable is updated on every bind, whether or not the icon is currently shown.
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_item_date, R.drawable.e_bj);
        } else {
            helper.setImageResource(R.id.iv_item_date, R.drawable.e_bk);
        }
    }

    /**
     * Protected and passes 0 as the layout id to the base class, as MatchAnchorRcvAdapter does.
     */
    protected MatchListDateRcvAdapter() {
        super(0);
    }
}
