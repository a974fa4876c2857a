/*
 * Table adapter for goal timing: one row per Distribution, giving a team name followed by four
 * host/guest count pairs for minute ranges, under a fixed header. It uses the five-cell row layout
 * and bind helper like the other analysis tables, and here all five cells are filled. update
 * replaces the list and redraws.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.entity.Distribution;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 进球时间: each team's goals scored / conceded per quarter hour, home and away.
 */
public class AnaGoalTimeAdapter extends BaseTableAdapter {

    private static final int[] CELLS = {R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05};

    private List<Distribution> data = new ArrayList<>();

    /**
     * Cells past the last text are hidden and cleared, so a reused view never keeps old content.
     */
    private static View bind(View view, String... texts) {
        for (int i = 0; i < CELLS.length; i++) {
            TextView cell = view.findViewById(CELLS[i]);
            cell.setVisibility(i < texts.length ? View.VISIBLE : View.GONE);
            cell.setText(i < texts.length ? texts[i] : "");
        }
        return view;
    }

    public void update(List<Distribution> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The row position is used as the id, so ids are not stable once update swaps the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_table_row, parent, false);
        }
        Distribution item = data.get(position);
        // Each pair joins the host and guest values with a slash, e.g. host 2 and guest 1 in the
        // first range give "2/1". The fifth column carries the range90 values under the last
        // header label.
        return bind(convertView, item.getTeamName(), item.getHostRange15() + "/" + item.getGuestRange15(), item.getHostRange30() + "/" + item.getGuestRange30(), item.getHostRange45() + "/" + item.getGuestRange45(), item.getHostRange90() + "/" + item.getGuestRange90());
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View headView, ViewGroup parent) {
        if (headView == null) {
            headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_table_row, parent, false);
        }
        return bind(headView, "球队", "0-15", "16-30", "31-45", "46-90");
    }

    @Override
    public View getEmptyView(View emptyView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.z_xv, parent, false);
    }
}
