/*
 * Shows a row of text tabs driven by SelectorBean flags. The selected tab gets a highlight colour
 * and its own background. The tabs just before and just after it each get a distinct background,
 * and all other tabs get a plain one. selectTab resets every flag, marks the new selection and its
 * neighbours, then redraws the whole list.
 */
package com.fennovik.android1.baselib.api;

import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.R;

import java.util.List;

public class MatchLibParentTabAdapter extends BaseQuickAdapter<MatchLibSubTabAdapter.SelectorBean, BaseViewHolder> {


    public MatchLibParentTabAdapter() {
        super(R.layout.h_p);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibSubTabAdapter.SelectorBean item, int pos) {
        helper.setText(R.id.tv_name, item.text);
        TextView tv_name = helper.getView(R.id.tv_name);

        helper.setTextColor(R.id.tv_name, item.selected ? mContext.getResources().getColor(R.color.color_67B6FF) : mContext.getResources().getColor(R.color.skin_20242D_B2FFFFFF));
        if (item.selected) {
            tv_name.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.k_8));
        } else {
            // nextSelected is checked before previousSelected, so a bean that somehow carries both
            // flags gets the next-neighbour background.
            if (item.nextSelected) {
                tv_name.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.k_6));
            } else if (item.previousSelected) {
                tv_name.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.v_0));
            } else {
                tv_name.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.k_7));
            }
        }

    }

    public void selectTab(int index) {

        List<MatchLibSubTabAdapter.SelectorBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = false;
            list.get(i).previousSelected = false;
            list.get(i).nextSelected = false;
        }
        // index must be a valid position. With index 0 only the following tab is marked, and the
        // list needs at least two items for get(1). With the last index only the preceding tab is
        // marked. Example: with five tabs, index 2 marks tab 1 as previous and tab 3 as next.
        list.get(index).selected = true;
        if (index == 0) {
            list.get(1).nextSelected = true;
        } else if (index == list.size() - 1) {
            list.get(index - 1).previousSelected = true;
        } else {
            list.get(index - 1).previousSelected = true;
            list.get(index + 1).nextSelected = true;
        }
        notifyDataSetChanged();
    }
}
