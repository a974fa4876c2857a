/*
 * Shows each MatchOdsItem as one row: the company name in the left column, then host odds and away
 * odds.
 */
package com.fennovik.android1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MatchOdsItem;

import java.util.ArrayList;

/**
 * The companies' winner odds of one tab: company, host odds, away odds.
 */
public class MatchOdsRcvAdapter extends BaseQuickAdapter<MatchOdsItem, BaseViewHolder> {

    public MatchOdsRcvAdapter() {
        // Starts from an empty mutable list, so rows can be added or replaced later. The row
        // layout is the same one the odds log uses.
        super(R.layout.item_match_ods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchOdsItem item, int position) {
        helper.setText(R.id.tv_item_left, item.getCompanyName());
        helper.setText(R.id.tv_item_host_ods, item.getHostOdds());
        helper.setText(R.id.tv_item_away_ods, item.getAwayOdds());
    }
}
