/*
 * Shows MatchAchieveData items as icons, taking each drawable id directly from getResId. It uses
 * the same row layout id as MatchAchieveRcvAdapter but does no lookup and no clearing.
 */
package com.fennovik.android1.match.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MatchAchieveData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MatchListAchieveRcvAdapter extends BaseQuickAdapter<MatchAchieveData, BaseViewHolder> {

    public MatchListAchieveRcvAdapter(List<MatchAchieveData> items) {
        super(R.layout.g_z, items);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MatchAchieveData item, int position) {
        ImageView iv = helper.getView(R.id.iv_item_achieve);
        // The id is applied as it is, so each item has to carry the id of an existing drawable.
        iv.setImageResource(item.getResId());
    }
}
