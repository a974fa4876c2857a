/*
 * Table adapter that lists the team names of the per-period score table, one SingleScoreBean per
 * row under a one-cell header. Rows and header reuse the five-cell analysis row, and bind shows
 * only the first cell. update swaps in a new list and redraws.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android1.baselib.api.entity.SingleScoreBean;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单节比分: the teams of the quarter scores table.
 */
public class SingleScoreAdapter extends BaseTableAdapter {

    private static final int[] CELLS = {R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05};

    private List<SingleScoreBean> data = new ArrayList<>();

    /**
     * With a single text, as here, tv_01 is shown while tv_02 to tv_05 are set to GONE and
     * emptied. The reset is needed because rows are recycled.
     */
    private static View bind(View view, String... texts) {
        for (int i = 0; i < CELLS.length; i++) {
            TextView cell = view.findViewById(CELLS[i]);
            cell.setVisibility(i < texts.length ? View.VISIBLE : View.GONE);
            cell.setText(i < texts.length ? texts[i] : "");
        }
        return view;
    }

    public void update(List<SingleScoreBean> data) {
        // null becomes an empty list so getCount returns 0 rather than throwing.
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated. It is inflated against parent without being
        // attached, so the list adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_table_row, parent, false);
        }
        SingleScoreBean item = data.get(position);
        return bind(convertView, item.getTeamName());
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
        return bind(headView, "球队");
    }

    @Override
    public View getEmptyView(View emptyView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.z_xv, parent, false);
    }
}
