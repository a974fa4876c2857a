/*
 * Counterpart of HotMatchConsumer for the full schedule. It gathers the schedule, period/stats and
 * odds responses of one merged request. Once schedule and period/stats are both present, it merges
 * odds and period/stats into the schedule response on the calling thread, posts that object to
 * scheduleLiveData and broadcasts overRefresh on LiveEventBus. Odds that arrive later are posted
 * to odsLiveData instead. It keeps its own static weak odds cache, separate from
 * HotMatchConsumer's, which is used when no odds have arrived before the merge.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MatchConsumer implements Consumer<Object> {
    private LiveDataWrap<MatchScheduleTodayResponse> scheduleLiveData;
    private LiveDataWrap<MatchListOdsResponse> odsLiveData;
    private RefreshType refreshType;
    private String requestKey;

    public MatchConsumer(String requestKey, LiveDataWrap<MatchScheduleTodayResponse> scheduleLiveData, LiveDataWrap<MatchListOdsResponse> odsLiveData, RefreshType refreshType) {
        this.scheduleLiveData = scheduleLiveData;
        this.odsLiveData = odsLiveData;
        this.refreshType = refreshType;
        this.requestKey = requestKey;
    }

    /**
     * Set when the merge runs, so the merge happens at most once per instance; after that only
     * odds are forwarded.
     */
    boolean started = false;
    private MatchListOdsResponse odsResponse = null;
    private MatchListPeriodAndStatsResponse periodAndStatsResponse = null;
    private MatchScheduleTodayResponse scheduleTodayResponse = null;

    @Override
    public void accept(Object object) throws Exception {
        Logan.log("scorelist--> accept, object=" + object);
        // Each response type overwrites its own field, so a later response of the same type
        // replaces the earlier one.
        if (object instanceof MatchListOdsResponse) {
            odsResponse = (MatchListOdsResponse) object;
            cacheOdsResponse(odsResponse);
        } else if (object instanceof MatchListPeriodAndStatsResponse) {
            periodAndStatsResponse = (MatchListPeriodAndStatsResponse) object;
        } else if (object instanceof MatchScheduleTodayResponse) {
            scheduleTodayResponse = (MatchScheduleTodayResponse) object;
        }
        if (scheduleTodayResponse != null
                && periodAndStatsResponse != null && !started) {
            started = true;
            // Without odds yet, a snapshot of the weakly cached odds is merged instead, and that
            // snapshot may be empty.
            if (odsResponse != null)
                MergeDataUtil.mergeOdsIntoToday(scheduleTodayResponse, odsResponse);
            else {
                MatchListOdsResponse listOdsResponse = copyOdsCache();
                MergeDataUtil.mergeOdsIntoToday(scheduleTodayResponse, listOdsResponse);
            }
            if (periodAndStatsResponse != null) {
                MergeDataUtil.mergePeriodAndStatsIntoToday(scheduleTodayResponse, periodAndStatsResponse);
            }
            // The merged schedule is posted with the refresh type as its tag, and then the
            // overRefresh event is broadcast once for this merge.
            scheduleLiveData.postSuccessWithTag(scheduleTodayResponse, refreshType);
            LiveEventBus.get("overRefresh", String.class).post("overRefresh");
        } else if (object instanceof MatchListOdsResponse && started) {
            odsLiveData.postSuccessWithTag(odsResponse, refreshType);
        }
    }


    /**
     * Separate from HotMatchConsumer.odsCache; an entry empties once its bean is no longer
     * strongly held elsewhere.
     */
    public static HashMap<Integer, WeakReference<MatchOdsBean>> odsCache = new HashMap<>();

    public static synchronized MatchListOdsResponse copyOdsCache() {
        MatchListOdsResponse response = new MatchListOdsResponse();
        HashMap<Integer, MatchOdsBean> dataList = new HashMap<>();
        HashMap<Integer, WeakReference<MatchOdsBean>> tempCache = odsCache;
        if (tempCache != null) {
            Set<Map.Entry<Integer, WeakReference<MatchOdsBean>>> set = tempCache.entrySet();
            for (Map.Entry<Integer, WeakReference<MatchOdsBean>> entry : set) {
                try {
                    WeakReference<MatchOdsBean> ref = entry.getValue();
                    // A null reference value is skipped here before get is called.
                    if (ref == null) continue;
                    MatchOdsBean ods = ref.get();

                    if (ods != null) {
                        dataList.put(entry.getKey(), ods);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        response.dataList = dataList;
        return response;
    }

    /**
     * Overwrites entries with matching keys and keeps the others; a null response or dataList is
     * ignored.
     */
    public static synchronized void cacheOdsResponse(MatchListOdsResponse response) {
        if (response != null) {
            HashMap<Integer, MatchOdsBean> dataList = response.dataList;
            if (dataList != null) {
                Set<Map.Entry<Integer, MatchOdsBean>> set = dataList.entrySet();
                for (Map.Entry<Integer, MatchOdsBean> entry : set) {
                    odsCache.put(entry.getKey(), new WeakReference<>(entry.getValue()));
                }
            }
        }
    }
}
