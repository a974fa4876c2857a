/*
 * Tab adapter for basketball ranking tabs whose items are TabBean titles with a selected flag;
 * selectTab moves the flag and refreshes, and every bind reads the flag to set the selected state
 * of both the title text and its background.
 */
package com.fennovik.android1.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.widget.TabAdapter;

public class BasketRankingTabAdapter extends TabAdapter<BasketRankingTabAdapter.TabBean> {
    public int selectedIndex = 0;

    /**
     * Clears every item's flag before setting the chosen one, so exactly one tab ends up marked;
     * an index outside the list throws from List.get.
     */
    public void selectTab(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).selected = false;
        }
        getList().get(index).selected = true;

        notifyDataSetChanged();
    }

    public void bindTabView(View view, int pos) {
        if (view != null) {
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            tv_name.setText(DefaultV.nonNull(getItem(pos).title));
            tv_name.setSelected(getItem(pos).selected);
            if (getItem(pos).selected) {
                rl_bg.setSelected(true);
            } else {
                rl_bg.setSelected(false);
            }
        }
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // Inflates a new view on every call with the application context and ignores convertView.
        View view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_basket_ranking_tab, parent, false);
        bindTabView(view,pos);

        return view;
    }

    @Override
    public void setSelected(View view, boolean selected, int pos) {
        if (view != null) {
            bindTabView(view, pos);
        }
    }

    public static class TabBean {
        public String title;
        public boolean selected;

        public TabBean(String title, boolean selected) {
            this.title = title;
            this.selected = selected;
        }
    }
}
