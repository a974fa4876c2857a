/*
 * Shows each HotSearch entry's name as one text row, starting from an empty list that callers fill
 * through the base adapter's data methods.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.score.R;

import java.util.ArrayList;

public class MatchSearchHistoryAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {

    public MatchSearchHistoryAdapter() {
        super(R.layout.z_gn, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearch item, int position) {

        helper.setText(R.id.tvSearch, item.getName());
    }
}
