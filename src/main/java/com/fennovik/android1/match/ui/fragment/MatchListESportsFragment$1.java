package com.fennovik.android1.match.ui.fragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.api.data.NotifyItemChangedEvent;
import com.fennovik.android1.common.api.UpdateDataCallback;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds rows whose match id equals the event's and refreshes them on the UI thread.
 */
class MatchListESportsFragment$1 extends RxAsyncTask<List<MultiItemEntity>,List<Integer>>{
    UpdateDataCallback callback;
    NotifyItemChangedEvent event;
    MatchListESportsFragment fragment;

    @Override
    public List<Integer> doInThread(List<MultiItemEntity> listData) {
        List<Integer> list =new ArrayList<>();
        // The fragment's items are read instead of listData. One getItemsCopy snapshot is walked,
        // so every index refers to matchItems as it stood when the snapshot was taken.
        List<MultiItemEntity> items = fragment.getItemsCopy();
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity newContentHolderData = items.get(i);
            if (newContentHolderData instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean news = (MatchScheduleScoreBean) newContentHolderData;
                if(news!=null&&news.match!=null){
                    if (event.getMatchId() == news.match.matchId) {
                        try {
                            if (callback != null) {
                                callback.onDataUpdated(news, event, i);
                            }
                            // An index is reported only when the callback did not throw, so a
                            // failed update leaves that row as drawn.
                            list.add(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return list;
    }


    @Override
    public void doInUIThread(List<Integer> listData) {
        for (Integer integer:listData){
            // Indices are applied to whichever adapter getAdapter returns now, which may differ
            // from the one read in doInThread.
            fragment.getAdapter().notifyItemChanged(integer);
        }
    }

    protected MatchListESportsFragment$1() {
        super(null);
    }
}
