package com.fennovik.android1.score.ui.detail.fragment;

import android.content.Context;

import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.ui.match.score.adapter.IndexSubAdapter;

import java.util.List;

/**
 * What one odds tab of IndexSubFragment shows: which rows, under which title, in which adapter.
 */
public interface IndexSubStrategy {

    List<MatchIndex> filterIndexes(List<MatchIndex> oriIndexes);

    String getTitle();

    IndexSubAdapter createAdapter(Context context, int Position);

    void deliverResult(List<MatchIndex> indexes, OnRxMainListener<List<MatchIndex>> listener);
}
