/*
 * Index sub-strategy that strips null rows and the max, average and min summary rows from a copied
 * index list. It also supplies a fixed literal title and a European index adapter. deliverResult
 * hands the filtered list straight to the listener on the calling thread.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.content.Context;

import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.ui.match.score.adapter.EuropeanIndexAdpater;
import com.fennovik.android1.score.ui.match.score.adapter.IndexSubAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OZIndexSubStrategy implements IndexSubStrategy {

    /**
     * 去掉 空项、最大值、平均值、最小值
     */
    @Override
    public List<MatchIndex> filterIndexes(List<MatchIndex> oriIndexes) {
        // Works on a copy so the caller's list is never changed. A null input yields an empty
        // list.
        List<MatchIndex> indexes = new ArrayList<>();
        if(null != oriIndexes) {
            indexes.addAll(oriIndexes);
            if(indexes.size() > 0) {
                Iterator<MatchIndex> iterator = indexes.iterator();
                while (iterator.hasNext()) {
                    MatchIndex index = iterator.next();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // scanning.
                    if(index == null || index.isMaxBookId() || index.isAvgBookId() || index.isMinBookId()) {
                        iterator.remove();
                    }
                }
            }
        }

        return indexes;
    }

    @Override
    public String getTitle() {
        return "历史同赔";
    }

    @Override
    public IndexSubAdapter createAdapter(Context context, int Position) {
        return new EuropeanIndexAdpater(context, Position);
    }

    @Override
    public void deliverResult(List<MatchIndex> indexes, OnRxMainListener<List<MatchIndex>> listener) {
        if(null == listener) {
            return;
        }
        // Delivered synchronously and unchanged. A null listener is ignored.
        listener.onMainThread(indexes);
    }

}
