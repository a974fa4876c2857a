/*
 * Line-up list adapter: every MatchBattleArrayItem is shown in the same five-cell analysis row,
 * and convert picks what goes in each cell from the item's type. Header items show both team names
 * and divider items only a label. All other items show a host player on the left and a guest
 * player on the right.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchBattleArrayItem;
import com.fennovik.android1.score.R;

import java.util.List;

/**
 * Both teams' line-ups side by side: the coaches (header), the starters, a divider, the substitutes.
 * Each row shows shirt number, name and position, the host left and the guest right.
 */
public class MatchBattleArrayAdapter extends BaseMultiItemQuickAdapter<MatchBattleArrayItem, BaseViewHolder> {

    public MatchBattleArrayAdapter(Context context, List<MatchBattleArrayItem> data, int sportType) {
        super(data);
        // All three types map to one layout, so only convert tells them apart.
        addItemType(MatchBattleArrayItem.HEADER, R.layout.item_ana_table_row);
        addItemType(MatchBattleArrayItem.DIVIDER, R.layout.item_ana_table_row);
        addItemType(MatchBattleArrayItem.CONTENT, R.layout.item_ana_table_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchBattleArrayItem item, int position) {
        // Every branch writes all five cells, so no cell keeps text from an earlier bind.
        switch (item.getItemType()) {
            case MatchBattleArrayItem.HEADER:
                helper.setText(R.id.tv_01, "教练");
                helper.setText(R.id.tv_02, item.getHostName());
                helper.setText(R.id.tv_03, "");
                helper.setText(R.id.tv_04, item.getGuestName());
                helper.setText(R.id.tv_05, "");
                break;
            case MatchBattleArrayItem.DIVIDER:
                helper.setText(R.id.tv_01, "替补");
                helper.setText(R.id.tv_02, "");
                helper.setText(R.id.tv_03, "");
                helper.setText(R.id.tv_04, "");
                helper.setText(R.id.tv_05, "");
                break;
            // Any type other than header or divider lands here, not only CONTENT. The guest number
            // and name share one cell, e.g. number 7 is written as "7 " followed by the name.
            default:
                helper.setText(R.id.tv_01, item.getHostNum());
                helper.setText(R.id.tv_02, item.getHostName());
                helper.setText(R.id.tv_03, item.getHostPositionOften());
                helper.setText(R.id.tv_04, item.getGuestNum() + " " + item.getGuestName());
                helper.setText(R.id.tv_05, item.getGuestPositionOften());
                break;
        }
    }
}
