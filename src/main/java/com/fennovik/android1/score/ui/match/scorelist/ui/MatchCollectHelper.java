/*
 * Keeps the fragment's collected-match rows in step with MatchCollectEvent events and rebuilds
 * them from collection data. The cached observer ignores events for other sports. For this sport
 * it may edit the adapter rows directly and post an AttentionCountEvent. It then always records
 * the focus in ScoreDataManager and scans a copy of the data list for the match's positions. The
 * scan runs on an IO scheduler and each position is handled on the main thread by reloading,
 * removing the row and any headers left empty, or updating the row's focus flag.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import androidx.lifecycle.Observer;

import capture.utils.SchedulersUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.AttentionCountEvent;
import com.fennovik.android1.score.common.event.AttentionMatchsEvent;
import com.fennovik.android1.score.common.event.MatchCollectEvent;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.data.MatchScoreRootBean;
import com.fennovik.android1.score.data.MatchTimeBean;
import com.fennovik.android1.score.ui.match.manager.MatchHomeDataManager;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.score.ScoreDataUtil;
import com.fennovik.android1.score.ui.match.scorelist.vm.CollectionDataHandlerResult;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class MatchCollectHelper {

    private BaseScoreListFragment fragment;
    /**
     * Gathers the subscription made for each event; nothing in this class disposes it, so the
     * owner reaches it through getDisposables.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public MatchCollectHelper(BaseScoreListFragment fragment){
        this.fragment = fragment;
    }

    private Observer<MatchCollectEvent> collectObserver = null;
    /**
     * Created on the first call and cached, so later calls return the same Observer instance.
     */
    public Observer<MatchCollectEvent> getCollectObserver(){
        if(collectObserver!=null){
            return collectObserver;
        }
        return collectObserver = new Observer<MatchCollectEvent>() {

            @Override
            public void onChanged(final MatchCollectEvent event) {
                if(event.sportType != fragment.getSportType()){
                    return;
                }
                // Direct list edits happen only while the home manager's current state equals this
                // sport and the fragment accepts event refreshes; otherwise only the steps from
                // the focus update onward run.
                if(MatchHomeDataManager.getInstance().getCurrMatchState() == fragment.getSportType() && fragment.canRefreshOnEvent()) {
                    if (event.getFocus() == 0) {

                        if (fragment.getAdapter().getData() != null) {
                            MultiItemEntity deleteItem = null;
                            // The loop keeps the last row with the event's match id, and removing
                            // after the loop avoids changing the list while it is being iterated.
                            for (MultiItemEntity data : fragment.getAdapter().getData()) {
                                if (data != null && data instanceof MatchScheduleScoreBean) {
                                    try {
                                        if(((MatchScheduleScoreBean)data).getMatch().getMatchId()==event.getMatchId()){
                                            deleteItem = data;
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (deleteItem != null) {
                                fragment.getAdapter().getData().remove(deleteItem);
                                fragment.getAdapter().notifyDataSetChanged();
                            }
                        }else{
                            SoftReference<MatchScheduleListItemBean> softReference = ScoreDataManager.getMatchReferences(fragment.getSportType()).get(event.getMatchId());
                            if(softReference!=null){
                                MatchScheduleListItemBean bean = softReference.get();
                                if(bean!=null) {
                                    MatchScheduleScoreBean scoreBean = ScoreDataManager.toScoreBean(bean);
                                    // Page type 5 marks the inserted row as a hot item, and the
                                    // list is re-sorted by data type before the refresh.
                                    scoreBean.isHotItem = fragment.getPageType()== 5;
                                    fragment.getAdapter().getData().add(scoreBean);
                                    ScoreDataUtil.sortByDataType(fragment.getAdapter().getData());
                                    fragment.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }


                        // The posted count is the number of match rows in the adapter's data.
                        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                                .post(new AttentionCountEvent(ScoreDataUtil.getDataTypeCounts(fragment.getAdapter().getData())[0], fragment.getSportType(), fragment.getLeagueId()));

                        // When the list has become empty, onVisibilityChanged receives true.
                        if(fragment.getAdapter().getData().isEmpty()){
                            fragment.onVisibilityChanged(true);
                        }
                    }
                }
                // Runs for every event of this sport, whichever branch above was taken.
                ScoreDataManager.getInstance(fragment.getSportType()).updateFocus(event.getMatchId(),event.getFocus());
                // Each index the scan emits, in descending order and then -1, reaches
                // applyCollectChange on the main thread.
                disposables.add(
                        observeMatchPosition(event.getMatchId())
                                .subscribeOn(SchedulersUtils.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        applyCollectChange(event,integer);
                                    }
                                })
                );

            }

            // A focus of 1 reloads silently on every emission, the trailing -1 included, so even a
            // match not in the list triggers a reload. Any other focus with a valid index removes
            // that row, drops headers left without rows, updates visibility and posts the new
            // count. When refreshes are not allowed, rows are only updated in place.
            private void applyCollectChange(MatchCollectEvent event, Integer integer) throws Exception {
                if(fragment.canRefreshOnEvent()) {
                    if (event.getFocus() == 1 && fragment.canRefreshOnEvent()) {
                        fragment.reloadSilently();
                    } else if (integer >= 0) {
                        // Indexes arrive in descending order, so removing a later row does not
                        // shift the earlier indexes still to come.
                        fragment.getAdapter().remove(integer);
                        removeEmptyHeaders();
                        fragment.onVisibilityChanged(fragment.getDataList().isEmpty());
                        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                                .post(new AttentionCountEvent(ScoreDataUtil.getDataTypeCounts(fragment.getDataList())[0], fragment.getSportType(), fragment.getLeagueId()));
                    }
                }else{
                    if (integer >= 0) {
                        MultiItemEntity item = fragment.getAdapter().getItem(integer);
                        if (item != null && item instanceof MatchScheduleScoreBean) {
                            MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) item;
                            // The index came from an earlier copy of the list, so the row is
                            // checked to still hold this match before its focus changes.
                            if (scoreBean.getMatch().getMatchId() == event.getMatchId()) {
                                scoreBean.getMatch().focus = event.getFocus();
                                try {
                                    // Any exception from the item refresh is printed and
                                    // swallowed.
                                    fragment.getAdapter().notifyItemChanged(integer);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        };
    }


    private Observable<Integer> observeMatchPosition(final long matchId){
        // The list is copied now on the calling thread, and the copy is scanned when the
        // observable is subscribed.
        final List<MultiItemEntity> list = new ArrayList<MultiItemEntity>(fragment.getDataList());
        return Observable.create(emitter -> emitMatchPositions(list, matchId, emitter));
    }

    /**
     * Emits every index whose match id equals matchId in descending order, then always emits -1,
     * and never completes. Example: the match at rows 3 and 7 gives 7, 3, -1.
     */
    private static void emitMatchPositions(List<MultiItemEntity> list, long matchId, ObservableEmitter<Integer> emitter) throws Exception {
        for(int i=list.size()-1;i>=0;i--){
            MultiItemEntity multiItemEntity = list.get(i);
            if(multiItemEntity instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean scoreBean = (MatchScheduleScoreBean) multiItemEntity;
                if(scoreBean.getMatch().matchId==matchId) {
                    emitter.onNext(i);
                }
            }
        }
        emitter.onNext(-1);
    }


    /**
     * Rewrites the text of summary headers from counts over getDataList: a type 1 header shows
     * typeCount[2], type 3 shows typeCount[3] and type 4 shows typeCount[4]. Headers of other
     * types keep their text but are still refreshed. Example: with typeCount[3] equal to 5, a type
     * 3 header gets R.string.c_v formatted with "5".
     */
    private void refreshHeaderValues() {
        int[] typeCount = ScoreDataUtil.getDataTypeCounts(fragment.getDataList());
        for (int i = 0; i < fragment.getAdapter().getData().size(); i++) {
            MultiItemEntity multiItemEntity = fragment.getAdapter().getData().get(i);
            if(multiItemEntity instanceof MatchScoreRootBean){
                MatchScoreRootBean headerBean = (MatchScoreRootBean)multiItemEntity;
                switch (headerBean.type){
                    case 1:
                        headerBean.setValue(String.format(AppUtils.getString(R.string.c_4),typeCount[2]));
                        break;
                    case 3:
                        headerBean.setValue(String.format(AppUtils.getString(R.string.c_v),String.valueOf(typeCount[3])));
                        break;
                    case 4:
                        headerBean.setValue(String.format(AppUtils.getString(R.string.c_w),String.valueOf(typeCount[4])));
                        break;
                    default:
                        break;
                }
                fragment.getAdapter().notifyItemChanged(i);
            }
        }

    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void handleCollectionData(final BaseScoreListFragment fragment, final List<MatchScheduleListItemBean> listData){
        // count is the size of the raw collection list, taken before rows are built, and it is
        // what the attention count event reports.
        final int count = listData.size();
        RxJavaUtils.execute(
                new RxAsyncTask<List<MatchScheduleListItemBean>, CollectionDataHandlerResult>(listData) {
                    @Override
                    public CollectionDataHandlerResult doInThread(List<MatchScheduleListItemBean> listData) {
                        // The same list is passed to buildCollectionItems and later posted as
                        // result.matchIds in AttentionMatchsEvent.
                        ArrayList<Integer> items = new ArrayList<Integer>();
                        CollectionDataHandlerResult result = new CollectionDataHandlerResult();
                        result.matchIds = items;
                        result.items = ScoreListUtil.buildCollectionItems(listData,items);
                        // Sorting also runs on the worker thread, so the UI step only swaps in the
                        // finished list.
                        result.items = fragment.sortData(result.items);
                        return result;
                    }

                    @Override
                    public void doInUIThread(CollectionDataHandlerResult result) {
                        fragment.onVisibilityChanged(false);
                        // The adapter list is cleared even when result.items is null, which leaves
                        // it empty for checkEmptyState.
                        fragment.getAdapter().getData().clear();
                        if(result.items!=null) {
                            fragment.getAdapter().getData().addAll(result.items);
                            fragment.notifyAdapterChanged();
                        }
                        fragment.checkEmptyState();
                        // Marks the sport's cached data as changed before the id list and count
                        // are posted.
                        ScoreDataManager.getInstance(fragment.getSportType()).setDataChanged(true);
                        LiveEventBus.get("KEY_MatchAttDatas", AttentionMatchsEvent.class)
                                .post(new AttentionMatchsEvent(fragment.getSportType(),result.matchIds));
                        LiveEventBus.get("KEY_ATTENTION_COUNT_EVENT", AttentionCountEvent.class)
                                .post(new AttentionCountEvent(count, fragment.getSportType(), fragment.getLeagueId()));
                    }
                }
        );
    }

    /**
     * Removes headers that no match row still backs: a MatchTimeBean stays only if some row has
     * the same formatted date and the same status, and a MatchScoreRootBean stays only if some row
     * has its type as data type. Indexes are collected first and removed afterwards, then
     * refreshHeaderValues rewrites the remaining headers' counts.
     */
    protected void removeEmptyHeaders() {
        int index = 0;
        List<Integer> removeIndexs = new ArrayList<Integer>();
        for (int i = 0; i < fragment.getAdapter().getData().size(); i++) {
            MultiItemEntity multiItemEntity = fragment.getAdapter().getData().get(i);
            boolean hasItem = false;
            index = i;
            if(multiItemEntity instanceof MatchTimeBean){
                MatchTimeBean bean = (MatchTimeBean)multiItemEntity;
                String dateTime = TimeUtils.formatDate(bean.getMatchTime());
                for(MultiItemEntity m:fragment.getAdapter().getData()){
                    if(m instanceof MatchScheduleScoreBean){
                        MatchScheduleScoreBean matchBean = (MatchScheduleScoreBean)m;
                        String itemDateTime = TimeUtils.formatDate(matchBean.getMatch().matchTime);
                        if(dateTime.equals(itemDateTime) && matchBean.getMatch().status==bean.getStatus()){
                            hasItem = true;
                            break;
                        }
                    }
                }
                if(!hasItem){
                    removeIndexs.add(index);
                }
            }else if(multiItemEntity instanceof MatchScoreRootBean){
                MatchScoreRootBean scoreRootBean = (MatchScoreRootBean)multiItemEntity;
                for(MultiItemEntity m:fragment.getAdapter().getData()){
                    if(m instanceof MatchScheduleScoreBean){
                        MatchScheduleScoreBean matchBean = (MatchScheduleScoreBean)m;
                        if(scoreRootBean.type==matchBean.getDataType()) {
                            hasItem = true;
                            break;
                        }
                    }
                }
                if(!hasItem){
                    removeIndexs.add(index);
                }
            }
        }
        for(int i=0;i<removeIndexs.size();i++){
            Integer position = removeIndexs.get(i);
            // Each earlier removal shifts later rows up by one, so the i-th collected index is
            // reduced by i; e.g. collected indexes 2 and 5 remove row 2, then row 4.
            fragment.getAdapter().remove(position-i);
        }
        refreshHeaderValues();
    }

}
