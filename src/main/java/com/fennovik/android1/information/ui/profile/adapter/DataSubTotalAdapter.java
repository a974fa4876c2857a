/*
 * Renders one summary row per record: a heading built from year and league name, a fixed row of
 * four column titles, and a row of four values in the same order. The caller passes the layout to
 * the constructor, so it must hold the three MultTextView ids that convert looks up.
 */
package com.fennovik.android1.information.ui.profile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.DataSubTotalBean;

public class DataSubTotalAdapter extends BaseQuickAdapter<DataSubTotalBean, BaseViewHolder> {

    public DataSubTotalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataSubTotalBean item, int pos) {
        // A null entry returns early, leaving the recycled row's views unchanged instead of
        // throwing.
        if(item == null){
            return;
        }

        MultTextView mtTimeSection = holder.getView(R.id.mtTimeSection);
        MultTextView mtTitleSection = holder.getView(R.id.mtTitleSection);
        MultTextView mtDataTotal = holder.getView(R.id.mtDataTotal);

        mtTimeSection.setTexts(item.getYear() + " " + item.getLeaugeName());
        mtTitleSection.setTexts(AppUtils.getString(R.string.l_7), AppUtils.getString(R.string.l_8), AppUtils.getString(R.string.l_6), AppUtils.getString(R.string.l_q));
        // Each value lines up with the title above it, and paired figures are joined with a slash:
        // presence 12 and starting number 9 give "12/9".
        mtDataTotal.setTexts(item.getPresence() + "/" + item.getStartingNum(), item.getPlayTime(),
                item.getGoals() + "/" + item.getAssist(), item.getYellow() + "/" + item.getRed());
    }
}
