/*
 * Contract for one kind of odds-history screen. An implementation supplies the header texts taken
 * from an IndexHistoryData, a title view and a row adapter for each view type, and its name and
 * title strings.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.score.data.IndexHistoryData;
import com.fennovik.android1.score.data.IndexHistoryItem;

public interface IndexHistoryStrategy {
    String[] getMultTV03(IndexHistoryData data);

    View getTitleView(Context context, ViewGroup parent, int viewType);

    BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int viewType);

    String getName();

    String getTitle();
}
