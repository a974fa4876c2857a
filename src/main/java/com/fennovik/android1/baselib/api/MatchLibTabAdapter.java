/*
 * Tab adapter for the match library tabs, with each tab view inflated fresh from one layout and
 * filled by bindTabView. A selected tab shows its large icon and main label, and an unselected tab
 * shows its small icon and small label. Icons are set only for positions 0 to 2; later positions
 * keep whatever image the layout supplies. selectedPosition is written by setSelectedPosition and
 * also whenever a selected tab is bound.
 */
package com.fennovik.android1.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.widget.TabAdapter;

public class MatchLibTabAdapter extends TabAdapter<MatchLibSubTabAdapter.SelectorBean> {
    public int selectedPosition = 0;

    /**
     * selectedPosition must be a valid index. All beans are cleared first so a single bean ends up
     * selected before the redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        for (int i = 0;i<getList().size();i++){
            getList().get(i).selected=false;
        }
        getList().get(selectedPosition).selected=true;
        notifyDataSetChanged();
    }

    public void bindTabView(View convertView, int position) {
        ImageView iv_small = convertView.findViewById(R.id.iv_small);
        ImageView iv_big = convertView.findViewById(R.id.iv_big);
        RelativeLayout rl_bg = convertView.findViewById(R.id.rl_bg);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_name_small = convertView.findViewById(R.id.tv_name_small);
        // Every part is hidden first, so rebinding a reused view after a state change never leaves
        // the other state's icon or label visible.
        iv_small.setVisibility(View.INVISIBLE);
        iv_big.setVisibility(View.INVISIBLE);
        tv_name.setVisibility(View.INVISIBLE);
        tv_name_small.setVisibility(View.INVISIBLE);
        String text = getItem(position).text;
        tv_name.setText(DefaultV.orEmpty(text));
        tv_name.setSelected(getItem(position).selected);
        tv_name_small.setText(DefaultV.orEmpty(text));
        tv_name_small.setSelected(getItem(position).selected);
        if (getItem(position).selected) {
            iv_big.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            rl_bg.setSelected(true);
        } else {
            iv_small.setVisibility(View.VISIBLE);
            tv_name_small.setVisibility(View.VISIBLE);
            rl_bg.setSelected(false);
        }
        if (getItem(position).selected) {
            // Binding keeps selectedPosition in step with whichever bean is marked selected, even
            // when the flags were changed on the beans directly.
            selectedPosition = position;
            if (position == 0) {
                iv_big.setImageResource(R.drawable.e_ky);
            } else if (position == 1) {
                iv_big.setImageResource(R.drawable.e_kn);
            } else if (position == 2) {
                iv_big.setImageResource(R.drawable.e_kc);
            }
        } else {
            if (position == 0) {
                iv_small.setImageResource(R.drawable.e_kx);
            } else if (position == 1) {
                iv_small.setImageResource(R.drawable.e_kf);
            } else if (position == 2) {
                iv_small.setImageResource(R.drawable.e_kh);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is always replaced by a newly inflated view, using the application context
        // rather than the parent's.
        convertView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.h_h, parent, false);
        bindTabView(convertView, position);
        return convertView;
    }

    @Override
    public void setSelected(View view, boolean selected, int position) {
        // The selected argument is not used; the view is rebuilt from the bean's own selected
        // flag.
        if (view != null)
            bindTabView(view, position);
    }
}
