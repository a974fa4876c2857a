/*
 * A recent-form table that hands header and row binding to a RecentStrategy. It uses its own
 * header layout and shares the row layout z_r3 with the history table. setHistory fills the rows,
 * and setShowAll toggles between all rows and the first two. Each refreshes the table. The header
 * stays unbound until a history is set. Rows come from the match list directly, so the collapsed
 * view binds only its first two entries.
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

import java.util.ArrayList;
import java.util.List;

public class AnalysisRecentAdapter extends BaseTableAdapter {
    private Context context;
    private AnalysisHistory history;
    /** Empty until the history arrives. */
    private List<MatchTeamInfo> matches = new ArrayList<>();
    private RecentStrategy strategy;
    private boolean showAll;

    public AnalysisRecentAdapter(Context context, RecentStrategy strategy) {
        this.context = context;
        this.strategy = strategy;
        // The constructor must run before any bind, since the strategy reads this context.
        strategy.context = context;
    }

    /** The table's header data and its rows (the history's matches). */
    public void setHistory(AnalysisHistory history) {
        this.history = history;
        // The history must be non-null, and its list replaces the initial empty one.
        this.matches = history.getMatches();
        notifyDataSetChanged();
    }

    /** Shows every row when true, otherwise at most two. */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View view, ViewGroup parent) {
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.z_kz, parent, false);
        }
        if (history != null) {
            strategy.bindHeader(view, history);
        }
        return view;
    }

    @Override
    public int getCount() {
        // A list shorter than three is shown whole. With three or more, showAll decides between
        // the full size and 2, so 4 matches give 4 rows or 2.
        if (matches.size() < 3) {
            return matches.size();
        }else {
            return showAll ? matches.size() : 2;
        }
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
            convertView = LayoutInflater.from(context).inflate(R.layout.z_r3, parent, false);
        }

        MatchTeamInfo data = matches.get(position);

        strategy.bindItem(convertView, history, data);
        return convertView;
    }

    @Override
    public View getEmptyView(View parentView, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.z_xv,container,false);
    }
}
