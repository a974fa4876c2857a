/*
 * Table adapter that shows BasketFenChaBean rows, each filling seven text fields: home total, win
 * and lose figures, a gap value, and away total, win and lose figures. Data comes in only through
 * update, which swaps in the caller's list, turns a null or all-null list into an empty one, then
 * refreshes. getCount follows that list, and getView stripes the row's two sections by position
 * parity.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.entity.BasketFenChaBean;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasKetFenChaAdapter extends BaseTableAdapter {

    /**
     * Stays null until update runs; while it is null, getCount reports 0.
     */
    private List<BasketFenChaBean> beans;

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        View view = null;
        // A recycled header is reused as it is. A new one is inflated with attachToRoot false, so
        // the caller adds it to the parent.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_xe, parent, false);
        } else {
            view = convertView;
        }
        return view;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // Inflated anew on every call, with no convertView reuse.
        int resId = R.layout.z_xv;
        return LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads beans directly, so this returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_x7, parent, false);
        } else {
            view = convertView;
        }
        // position stays within getCount, but the element itself may be null, because update keeps
        // any list that has at least one non-null entry.
        BasketFenChaBean basketFenChaBean = beans.get(position);
        LinearLayout llTeam1 = (LinearLayout) view.findViewById(R.id.ll_01);
        LinearLayout llTeam2 = (LinearLayout) view.findViewById(R.id.ll_02);
        TextView tv01 = (TextView) view.findViewById(R.id.tv_01);
        TextView tv02 = (TextView) view.findViewById(R.id.tv_02);
        TextView tv03 = (TextView) view.findViewById(R.id.tv_03);
        TextView tv04 = (TextView) view.findViewById(R.id.tv_04);

        TextView tv05 = (TextView) view.findViewById(R.id.tv_05);
        TextView tv06 = (TextView) view.findViewById(R.id.tv_06);
        TextView tv07 = (TextView) view.findViewById(R.id.tv_07);

        // A null entry clears every field, so a recycled row does not keep the previous row's
        // text.
        if (basketFenChaBean == null) {
            tv01.setText("");
            tv02.setText("");
            tv03.setText("");
            tv04.setText("");
            tv05.setText("");
            tv06.setText("");
            tv07.setText("");
        } else {
            tv01.setText(basketFenChaBean.getHomeTotal());
            tv02.setText(basketFenChaBean.getHomeWin());
            tv03.setText(basketFenChaBean.getHomeLose());
            tv04.setText(basketFenChaBean.getGap());
            tv05.setText(basketFenChaBean.getAwayTotal());
            tv06.setText(basketFenChaBean.getAwayWin());
            tv07.setText(basketFenChaBean.getAwayLose());
        }
        if (position % 2 == 0) {
            llTeam1.setBackgroundColor(0xffffffff);
        } else {
            llTeam1.setBackgroundColor(0xfff6f7f9);
        }
        if (position % 2 == 0) {
            llTeam2.setBackgroundColor(0xffffffff);
        } else {
            llTeam2.setBackgroundColor(0xfff6f7f9);
        }
        // These resource backgrounds are applied last, so they set the stripe. Even positions (0,
        // 2, 4) get skin_ffffff_0affffff and odd ones get skin_f6f7f9_14ffffff, on both sections.
        if (position % 2 == 0) {
            llTeam1.setBackgroundResource(R.color.skin_ffffff_0affffff);
            llTeam2.setBackgroundResource(R.color.skin_ffffff_0affffff);
        } else {
            llTeam1.setBackgroundResource(R.color.skin_f6f7f9_14ffffff);
            llTeam2.setBackgroundResource(R.color.skin_f6f7f9_14ffffff);
        }

        return view;
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    public void update(List<BasketFenChaBean> subList) {
        if (subList == null) {
            subList = new ArrayList<>();
        }
        // The scan stops at the first non-null bean. For example, [null, null] becomes an empty
        // list so getCount is 0, while [null, bean] is kept whole and shows a blank first row.
        boolean isAllNull = true;
        for (BasketFenChaBean basketFenChaBean : subList) {
            if (basketFenChaBean != null) {
                isAllNull = false;
                break;
            }
        }
        if (isAllNull) {
            this.beans = new ArrayList<>();
        } else {
            // The caller's list is stored by reference, so later changes to it are seen by
            // getCount and getView.
            this.beans = subList;
        }
        this.notifyDataSetChanged();
    }
}
