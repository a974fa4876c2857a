/*
 * getView inflates or reuses a row, sets the tab's name and draws the row unselected. setSelected
 * redraws one row, so the icon resource and the name view's selected state follow the flag.
 */
package com.fennovik.android.xmsport.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android.R;
import com.fennovik.android.xmsport.entity.MainTab;
import com.fennovik.android1.common.widget.TabAdapter;

/**
 * Bottom tabs of the main screen: each tab's icon and label, the selected icon and colour on the
 * selected tab.
 */
public class MainTabAdapter extends TabAdapter<MainTab> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the parent adds the view itself; a non-null
            // convertView is reused as is.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_tab, parent, false);
        }
        MainTab tab = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_tab_name)).setText(tab.getName());
        // Every row starts unselected, so a reused view never keeps the previous tab's selected
        // icon.
        setSelected(convertView, false, position);
        return convertView;
    }

    @Override
    public void setSelected(View view, boolean selected, int position) {
        // A null view is skipped, so nothing is redrawn for it.
        if (view == null) {
            return;
        }
        MainTab tab = getItem(position);
        ImageView icon = view.findViewById(R.id.iv_tab_icon);
        icon.setImageResource(selected ? tab.getSelectImageRes() : tab.getNormalImageRes());
        view.findViewById(R.id.tv_tab_name).setSelected(selected);
    }
}
