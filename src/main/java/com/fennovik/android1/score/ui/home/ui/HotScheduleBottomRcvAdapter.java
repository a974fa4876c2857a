/*
 * Shows a list of HotSchedule rows, binding only each item's name into the row's hot-name text
 * view.
 */
package com.fennovik.android1.score.ui.home.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.entity.HotSchedule;
import com.fennovik.android1.score.R;

public class HotScheduleBottomRcvAdapter extends BaseQuickAdapter<HotSchedule, BaseViewHolder> {


    protected HotScheduleBottomRcvAdapter() {
        super(0);
    }


    @Override
    protected void convert(BaseViewHolder helper, HotSchedule item, int position) {

        // A null entry returns before binding, so the recycled row keeps whatever text it showed
        // before.
        if (item == null) return;
        helper.setText(R.id.tv_score_main_hot_name,item.getName());
    }

}
