/*
 * Index sub-strategy that filters a copied index list the same way as the European one, dropping
 * null rows and the max, min and average summary rows. It takes its title from a string resource
 * and builds a YPanAdapter that is given the value from getHandicap. Results pass straight to the
 * listener on the calling thread.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.content.Context;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.ui.match.score.adapter.IndexSubAdapter;
import com.fennovik.android1.score.ui.match.score.adapter.YPanAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RQIndexSubStrategy implements IndexSubStrategy {

    @Override
    public List<MatchIndex> filterIndexes(List<MatchIndex> oriIndexes) {
        //精简
        List<MatchIndex> indexes = new ArrayList<>();
        // A null input gives an empty list, and the caller's list is left untouched because only
        // the copy is edited.
        if(null != oriIndexes) {
            indexes.addAll(oriIndexes);
            if(indexes.size() > 0) {
                Iterator<MatchIndex> iterator = indexes.iterator();
                while (iterator.hasNext()) {
                    MatchIndex index = iterator.next();
                    //去掉空项和最大/平均/最小
                    if(index == null || index.isMaxBookId()
                            || index.isMinBookId() || index.isAvgBookId()) {
                        iterator.remove();
                    }
                }
            }
        }
        return indexes;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.z_ez);
    }

    @Override
    public IndexSubAdapter createAdapter(Context context, int Position) {
        // getHandicap's value is passed into the adapter at creation time.
        return new YPanAdapter(context, Position, getHandicap());
    }

    @Override
    public void deliverResult(List<MatchIndex> indexes, OnRxMainListener<List<MatchIndex>> listener) {
        if(null == listener) {
            return;
        }
        // Synchronous hand-off with no thread switch. A null listener returns without doing
        // anything.
        listener.onMainThread(indexes);
    }

    /**
     * Fixed at 1 here, and read only by createAdapter.
     */
    public int getHandicap() {
        return 1;
    }

}
