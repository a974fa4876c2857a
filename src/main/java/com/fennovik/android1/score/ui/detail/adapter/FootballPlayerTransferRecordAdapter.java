/*
 * List adapter for a player's transfer history. Each Transfer fills four cells of the shared
 * analysis row layout with its time, source team, destination team and fee.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.FootballPlayerTransferRecord;
import com.fennovik.android1.score.R;

import java.util.ArrayList;

/**
 * A football player's transfers: date, from team, to team and fee.
 */
public class FootballPlayerTransferRecordAdapter extends BaseQuickAdapter<FootballPlayerTransferRecord.Transfer, BaseViewHolder> {

    /**
     * Starts with its own empty list, so it can be attached before any data arrives.
     */
    public FootballPlayerTransferRecordAdapter() {
        super(R.layout.item_ana_table_row, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballPlayerTransferRecord.Transfer item, int position) {
        helper.setText(R.id.tv_01, item.transferTime);
        helper.setText(R.id.tv_02, item.fromTeamName);
        helper.setText(R.id.tv_03, item.toTeamName);
        helper.setText(R.id.tv_04, item.transferFee);
        helper.setGone(R.id.tv_05, false);
    }
}
