/*
 * Binds one cell of a date strip. Today's cell gets the today label, other days get month-day and
 * weekday text, and the selected cell is coloured differently from the rest.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchDateBean;

import java.util.Date;

public class MatchDateAdapter extends BaseQuickAdapter<MatchDateBean, BaseViewHolder> {

    public MatchDateAdapter() {
        super(R.layout.item_match_date);
    }

    @Override
    public void convert(BaseViewHolder holder, MatchDateBean item, int position) {
        if (holder == null || item == null) return;

        // Today is detected by comparing the formatted current date with the formatted item date,
        // so any time that formats to the same day counts as today. Today's label is drawn at size
        // 14, and the date view's visibility flag is set to the opposite of the value used for
        // other days, whose weekday text is size 11.
        if (TimeUtils.formatDate(new Date()).equals(TimeUtils.formatDate(item.getDate()))) {
            holder.setText(R.id.imdWeekTv, mContext.getString(R.string.today));
            holder.setTextSize(R.id.imdWeekTv, 14);
            holder.setGone(R.id.imdDateTv, false);
        } else {
            holder.setText(R.id.imdDateTv, TimeUtils.formatMonthDay(item.getDate().getTime()));
            holder.setText(R.id.imdWeekTv, TimeUtils.getWeekDay(item.getDate().getTime()));
            holder.setTextSize(R.id.imdWeekTv, 11);
            holder.setGone(R.id.imdDateTv, true);
        }

        // Both text views take the selected colour, or both take the unselected one, so a cell
        // never mixes the two.
        if (item.getSelected()) {
            holder.setTextColor(R.id.imdDateTv, AppUtils.getApp().getResources().getColor(R.color.color_b36716));
            holder.setTextColor(R.id.imdWeekTv, AppUtils.getApp().getResources().getColor(R.color.color_b36716));
        } else {
            holder.setTextColor(R.id.imdDateTv, AppUtils.getApp().getResources().getColor(R.color.color_b1b2b7));
            holder.setTextColor(R.id.imdWeekTv, AppUtils.getApp().getResources().getColor(R.color.color_b1b2b7));
        }
    }
}
