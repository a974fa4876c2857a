/*
 * Adapter for a list of selectable text items, together with the SelectorBean model that the tab
 * adapters in this package also use. Here only the selected flag affects drawing: it sets the
 * text's selected state and picks one of two skinned backgrounds.
 */
package com.fennovik.android1.baselib.api;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.R;

public class MatchLibSubTabAdapter extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder> {
    public MatchLibSubTabAdapter() {
        super(R.layout.h_q);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectorBean item, int pos) {
        TextView tv_name = holder.getView(R.id.tv_name);
        RelativeLayout rl_bg = holder.getView(R.id.rl_bg);
        tv_name.setSelected(item.selected);
        if (item.selected) {
            rl_bg.setBackground(SkinCompatResources.g(mContext,R.drawable.z_uy));
        }else {
            rl_bg.setBackground(SkinCompatResources.g(mContext,R.drawable.e_35));
        }
        tv_name.setText(item.text);
        tv_name.setSelected(item.selected);
    }

    /**
     * position must be a valid index. Every bean is cleared first, so exactly one stays selected
     * before the full redraw.
     */
    public void selectItem(int position) {
        for (int i = 0;i<getData().size();i++){
            getData().get(i).selected=false;
        }
        getData().get(position).selected = true;
        notifyDataSetChanged();
    }

    /**
     * A plain mutable model whose fields are read and written directly by the adapters. Changes
     * only show after the owning adapter is notified.
     */
    public static class SelectorBean {
        public String text;
        public boolean selected;
        public boolean enabled;
        /**
         * These neighbour flags are set by MatchLibParentTabAdapter.selectTab and read by its
         * convert to style the tabs around the selected one.
         */
        public boolean nextSelected, previousSelected;

        public SelectorBean(boolean enabled,String text, boolean selected) {
            this.text = text;
            this.enabled=enabled;
            this.selected = selected;
        }

        /**
         * This constructor leaves enabled at false.
         */
        public SelectorBean(String text, boolean selected) {
            this.text = text;
            this.selected = selected;

        }
    }
}
