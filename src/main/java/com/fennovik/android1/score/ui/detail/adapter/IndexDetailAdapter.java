/*
 * Binds MatchIndex rows into z_g7. Each row and the row after it go to an IndexDetailStrategy,
 * which returns the texts for the multi-text cell. setStrategy swaps that formatting and resets
 * the expanded flag. A row binds nothing while the strategy is null.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.MatchIndexUtil;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.ui.match.score.adapter.IndexDetailStrategy;

import java.util.ArrayList;

public class IndexDetailAdapter extends BaseQuickAdapter<MatchIndex, BaseViewHolder> {

    public IndexDetailAdapter(IndexDetailStrategy strategy) {
        super(R.layout.z_g7, new ArrayList<>());
        this.strategy = strategy;
    }

    /**
     * The last row has no successor, so it is paired with a fresh MatchIndex. A null item at
     * position + 1 is replaced the same way, so the strategy never receives null as its second
     * argument.
     */
    private MatchIndex getNextItem(int position) {
        MatchIndex item = null;
        if (position < getItemCount() - 1) {
            item = getItem(position + 1);
        }
        return item == null ? new MatchIndex() : item;
    }

    boolean expanded = false;
    private IndexDetailStrategy strategy;

    @Override
    protected void convert(BaseViewHolder helper, MatchIndex item, int position) {
        if (strategy == null) return;
        // formatIndex runs on the current item before the strategy reads it. The next item is
        // passed as stored and is not formatted here.
        MatchIndexUtil.formatIndex(item);

        MultTextView mTv = helper.getView(R.id.mult_tv);
        TextView tvScore = helper.getView(R.id.tv_score);

        MatchIndex nextIndex = getNextItem(position);
        mTv.setTexts(strategy.getValue(item, nextIndex));

        // tv_score's visibility follows isShowIcon on every bind, so a recycled row never keeps
        // the previous item's state.
        if (item.isShowIcon()) {
            tvScore.setVisibility(View.VISIBLE);
        } else {
            tvScore.setVisibility(View.GONE);
        }
    }

    public void setStrategy(IndexDetailStrategy strategy) {
        expanded = false;
        this.strategy = strategy;
    }
}
