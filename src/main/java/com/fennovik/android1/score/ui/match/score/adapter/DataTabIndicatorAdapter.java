/*
 * Shows tab names as chips where the selected one gets a filled background and white text and the
 * others a plain background with grey text. select() rewrites every bean's isSelect flag and then
 * redraws the whole list, and convert reads only that flag.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.score.R;

public class DataTabIndicatorAdapter extends BaseQuickAdapter<DataTabIndicatorAdapter.IndicatorBean, BaseViewHolder> {

    public DataTabIndicatorAdapter() {
        super(R.layout.z_mq);
    }

    /**
     * Only the index equal to position becomes true. A position outside the list leaves every tab
     * unselected.
     */
    public void select(int position) {
        for (int i = 0; i < getData().size(); i++){
            getData().get(i).isSelect = position == i;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorBean item, int position) {
        TextView tv_name = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.tabName);
        // Both branches set both the background and the text colour, so a recycled chip never
        // keeps the other state's look.
        if (item.isSelect) {
            tv_name.setBackground(SkinCompatResources.g(mContext,R.drawable.b_q));
            tv_name.setTextColor(SkinCompatResources.c(mContext,R.color.white));
        }else{
            tv_name.setBackground(SkinCompatResources.g(mContext,R.drawable.b_h));
            tv_name.setTextColor(Color.parseColor("#8d8e90"));
        }
    }


    public static class IndicatorBean{
        public String tabName;
        /**
         * Rewritten for every bean by select(); it can also be set directly through the
         * constructor.
         */
        public Boolean isSelect;

        public IndicatorBean(String tabName, Boolean isSelect) {
            this.tabName = tabName;
            this.isSelect = isSelect;
        }
    }
}
