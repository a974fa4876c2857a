/*
 * Shows each search history entry as a single text chip labelled with the entry's content;
 * LiveSearchHotAdapter reuses this binding and restyles it.
 */
package com.fennovik.android1.main.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchPopular;
import com.fennovik.android1.main.R;

import java.util.List;

public class LiveSearchHistoryAdapter extends BaseQuickAdapter<LiveSearchPopular, BaseViewHolder> {

    public LiveSearchHistoryAdapter(List<LiveSearchPopular> data) {
        super(R.layout.y_c, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, final int position) {
        // This is the only binding, so a subclass that calls super has the text in place before it
        // changes the chip's look.
        helper.setText(R.id.tvSearch, item.getContent());
    }
}
