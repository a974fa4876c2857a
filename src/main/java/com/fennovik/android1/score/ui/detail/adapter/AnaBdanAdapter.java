/*
 * Renders one row per HotScoreBottomData as a pair of horizontal bars sized from the row's two
 * rates, with the two values and a unit suffix chosen by the row type. update() swaps in the
 * backing list and triggers a redraw. getCount and getView read that same list, so rows appear
 * only after update has supplied a non-empty list. The bar scale, columnWidth, is read from a
 * dimension resource the first time a row view is inflated, and later rows reuse it.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.data.HotScoreBottomData;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 波胆 adapter
 */

public class AnaBdanAdapter extends BaseTableAdapter {
    /**
     * Rows to render. It stays null until update() runs, which never stores null.
     */
    private List<HotScoreBottomData> hotScores;

    /**
     * Pixel width a bar gets at a rate of 1.0. It is zero until the first row view is inflated.
     */
    private float columnWidth = 0;

    private String hostTeamId;

    private String guestTeamId;

    public AnaBdanAdapter(String hostTeamId, String guestTeamId) {
        this.hostTeamId = hostTeamId;
        this.guestTeamId = guestTeamId;
    }

    @Override
    public int getCount() {
        return hotScores == null ? 0 : hotScores.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.table_empty_view, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_bdan, parent, false);
            // Read only on inflation, because a recycled view means this was already set.
            // getDimension returns pixels.
            columnWidth = convertView.getContext().getResources().getDimension(R.dimen.dp_110);
        }
        TextView tvGoalHostTop = convertView.findViewById(R.id.tv_goal_host_number_ods);
        TextView tvGoalGuest = convertView.findViewById(R.id.tv_goal_guest_number_pro);
        TextView tvGoalHost = convertView.findViewById(R.id.tv_goal_host_number_pro);

        TextView tvHostPro = convertView.findViewById(R.id.tv_host_current_pro);
        TextView tvGuestPro = convertView.findViewById(R.id.tv_guest_current_pro);
        HotScoreBottomData item = hotScores.get(position);

        // Rates are compared as truncated whole percentages. For example, rate2 "0.456" and rate1
        // "0.452" both give 45, so the two are treated as equal. rate2 drives the host bar and
        // rate1 the guest bar.
        int itemHostPro = (int)(StringParser.parseFloat(item.getRate2()) * 100);
        int itemGuestPro = (int)(StringParser.parseFloat(item.getRate1()) * 100);
        // Width scales linearly with the rate. For example, a rate of 0.5 with a columnWidth of
        // 330px gives a 165px bar.
        tvHostPro.setWidth((int)( StringParser.parseFloat(item.getRate2()) * columnWidth));
        tvGuestPro.setWidth((int)(StringParser.parseFloat(item.getRate1()) * columnWidth));
        // The side with the larger percentage gets its "high" background. On a tie, both sides use
        // the plain backgrounds.
        if(itemHostPro < itemGuestPro){
            tvHostPro.setBackgroundResource(R.drawable.bg_bdan_host_bar);
            tvGuestPro.setBackgroundResource(R.drawable.bg_bdan_guest_bar_high);
        } else if(itemHostPro > itemGuestPro){
            tvHostPro.setBackgroundResource(R.drawable.bg_bdan_host_bar_high);
            tvGuestPro.setBackgroundResource(R.drawable.bg_bdan_guest_bar);
        } else {
            tvHostPro.setBackgroundResource(R.drawable.bg_bdan_host_bar);
            tvGuestPro.setBackgroundResource(R.drawable.bg_bdan_guest_bar);
        }
        // A type containing the plain-type string shows the raw values. A type exactly equal to
        // the special string gets the special unit, and any other type gets the default unit.
        // value1 goes to the guest cell and value2 to the host cell, matching the rates above.
        if(item.getType().contains(AppUtils.getString(R.string.bdan_type_plain))){
            tvGoalGuest.setText(item.getValue1());
            tvGoalHost.setText(item.getValue2());
        } else {
            if(item.getType().equals(AppUtils.getString(R.string.bdan_type_special))){
                tvGoalGuest.setText(item.getValue1()+ AppUtils.getString(R.string.bdan_unit_special));
                tvGoalHost.setText(item.getValue2() + AppUtils.getString(R.string.bdan_unit_special));
            } else {
                tvGoalGuest.setText(item.getValue1() + AppUtils.getString(R.string.bdan_unit_default));
                tvGoalHost.setText(item.getValue2() + AppUtils.getString(R.string.bdan_unit_default));
            }

        }

        tvGoalHostTop.setText(item.getType());


        return convertView;
    }

    public void update(List<HotScoreBottomData> list) {
        // A null list becomes an empty one, so getCount and getView never see null after an
        // update.
        this.hotScores = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }
}
