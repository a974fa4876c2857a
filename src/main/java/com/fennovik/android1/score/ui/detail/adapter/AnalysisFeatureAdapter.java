/*
 * A table adapter that hands all header and row binding to a FeatureStrategy. The constructor
 * gives the strategy the context. setHistory stores the history and its match list and then
 * refreshes the table. The header is bound only once a history exists, and each row is bound with
 * both the whole history and its own match. Before setHistory, matches is null and the table shows
 * no rows.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.util.List;

public class AnalysisFeatureAdapter extends BaseTableAdapter {
    private Context context;
    private AnalysisHistory history;
    private List<MatchTeamInfo> matches;
    private FeatureStrategy strategy;

    public AnalysisFeatureAdapter(Context context, FeatureStrategy strategy) {
        this.context = context;
        this.strategy = strategy;
        // Writes the context into the strategy's field so that its bind methods can use it. A null
        // strategy fails here.
        strategy.context = context;
    }

    /** The table's header data and its rows (the history's matches). */
    public void setHistory(AnalysisHistory history) {
        this.history = history;
        // The history must be non-null. If getMatches returns null, getCount reports zero rows.
        this.matches = history.getMatches();
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View view, ViewGroup parent) {
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.z_kg, parent, false);
        }

        if (history != null) {
            strategy.bindHeader(view, history);
        }
        return view;
    }

    @Override
    public int getCount() {
        return matches == null?0:matches.size();
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.z_r2, parent, false);
        }

        MatchTeamInfo data = matches.get(position);

        // The strategy gets the whole history along with the row's match.
        strategy.bindItem(convertView, history, data);
        return convertView;
    }

    @Override
    public View getEmptyView(View parentView, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.z_xv,container,false);
    }
}
