/*
 * Shows each MatchSearch result as one text row from getTintName, starting from an empty list that
 * callers fill through the base adapter's data methods.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchSearch;
import com.fennovik.android1.score.R;

import java.util.ArrayList;

public class MatchSearchResultAdapter extends BaseQuickAdapter<MatchSearch, BaseViewHolder> {

    public MatchSearchResultAdapter() {
        super(R.layout.z_gy, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchSearch item, int position) {
        helper.setText(R.id.tv_name, item.getTintName());
    }
}
