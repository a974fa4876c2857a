/*
 * Builds text tabs for a TabAdapter of strings. It inflates one tab view per position and switches
 * the tab's look when its selection changes.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.widget.TabAdapter;
import com.fennovik.android1.information.R;

public class MaterialSimpleAdapter extends TabAdapter<String> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /** 动态生成一个tabView */
        View tab = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.z_cw, parent, false);
        // The tab label is the string at this position, passed through DefaultV.stringValue before
        // it is shown.
        if(tab != null){
            TextView tvTab = (TextView)tab.findViewById(R.id.tv);
            tvTab.setText(DefaultV.stringValue(getItem(position)));
        }
        return tab;
    }

    @Override
    public void setSelected(View tabView, boolean selected, int position) {
        // Selection is shown in two ways at once. The text view takes the selected state, and the
        // image view's background is e_g6 when selected and e_g8 otherwise.
        if(tabView != null){/** 更改选中状态 */
            TextView selectedState = (TextView)tabView.findViewById(R.id.tv);
            ImageView iv=(ImageView)tabView.findViewById(R.id.iv);
            selectedState.setSelected(selected);
            if(selected){
                iv.setBackgroundResource(R.drawable.e_g6);
            }else{
                iv.setBackgroundResource(R.drawable.e_g8);
            }

        }

    }
}
