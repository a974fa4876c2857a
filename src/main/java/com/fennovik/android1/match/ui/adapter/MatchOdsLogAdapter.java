/*
 * Shows each MatchOdsLogData as one row of the shared odds layout: the change time in the left
 * column, then host odds and away odds.
 */
package com.fennovik.android1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MatchOdsLogData;

import java.util.ArrayList;

/**
 * The changes of one company's winner odds: time, host odds, away odds.
 */
public class MatchOdsLogAdapter extends BaseQuickAdapter<MatchOdsLogData, BaseViewHolder> {

    public MatchOdsLogAdapter() {
        // Shares its row layout with MatchOdsRcvAdapter, which fills the left column with a
        // company name instead of a time.
        super(R.layout.item_match_ods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOdsLogData item, int position) {
        helper.setText(R.id.tv_item_left, item.getChangeTime());
        helper.setText(R.id.tv_item_host_ods, item.getHostOdds());
        helper.setText(R.id.tv_item_away_ods, item.getAwayOdds());
    }
}
