/*
 * Collects the three responses of one merged request: odds, period-and-stats and the hot-match
 * list. Once the match list and period/stats have both arrived, it starts a background task that
 * merges odds and period/stats into the matches, sorts them by match time and publishes the list
 * to the view model's matchesLiveData on the UI thread. Odds that arrive after that point are
 * published on their own through the view model's ods live data. Every odds response is also added
 * to a static map of weak references shared by all instances, so a merge that starts without odds
 * can use whichever cached odds beans are still reachable.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.response.HotMatchResponse;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HotMatchConsumer implements Consumer<Object> {
    /**
     * Each of these stays null until its response arrives; the start check below waits only for
     * the match list and period/stats, not for odds.
     */
    MatchListOdsResponse odsResponse = null;
    MatchListPeriodAndStatsResponse periodAndStatsResponse = null;
    HotMatchResponse hotMatchResponse = null;
    private HotMatchVM viewModel;
    private RefreshType refreshType;
    private String requestKey;

    public HotMatchConsumer(String requestKey, HotMatchVM viewModel, RefreshType refreshType) {
        this.viewModel = viewModel;
        this.refreshType = refreshType;
        this.requestKey = requestKey;
    }

    /**
     * Set when the merge task is launched, so the task runs at most once per consumer; later
     * callbacks only forward odds.
     */
    boolean started = false;

    @Override
    public void accept(Object object) throws Exception {
        Logan.log("hot--> response object=" + object);
        if (object instanceof MatchListOdsResponse) {
            if (object == null) {
                odsResponse = new MatchListOdsResponse();
            } else {
                odsResponse = (MatchListOdsResponse) object;
                // Also stores each odds bean in the shared weak cache, so later merges, including
                // merges from other consumers, can reuse it.
                cacheOdsResponse(odsResponse);
            }
        }
        if (object instanceof MatchListPeriodAndStatsResponse) {
            if (object == null) {
                periodAndStatsResponse = new MatchListPeriodAndStatsResponse();
            } else {
                periodAndStatsResponse = (MatchListPeriodAndStatsResponse) object;
            }
        }
        if (object instanceof HotMatchResponse) {
            if (object == null) {
                hotMatchResponse = new HotMatchResponse();
            } else {
                hotMatchResponse = (HotMatchResponse) object;
            }
        }
        // Fires on the first callback that completes the pair. For example, if odds, then stats,
        // then the list arrive, the task starts on the third callback and already has odds.
        if (hotMatchResponse != null && periodAndStatsResponse != null
                && !started) {
            started = true;
            RxAsyncTask<HotMatchResponse, List<HotMatchScoreBean>> task = new RxAsyncTask<HotMatchResponse, List<HotMatchScoreBean>>(hotMatchResponse) {

                @Override
                public List<HotMatchScoreBean> doInThread(HotMatchResponse param) {
                    Logan.log("hot--> matching start");
                    // The field is read once into a local, so the null check and the merge use the
                    // same reference even if accept replaces the field on the main thread
                    // meanwhile.
                    MatchListOdsResponse ods = odsResponse;
                    if (ods != null) {
                        MergeDataUtil.mergeOdsIntoHotScores(param.matches, ods);
                    } else if (ods == null) {
                        // With no odds yet, a snapshot of the weak cache is merged instead;
                        // copyOdsCache always returns a new response, whose dataList may be empty.
                        MatchListOdsResponse listOdsResponse = copyOdsCache();
                        if (listOdsResponse instanceof MatchListOdsResponse) {
                            MergeDataUtil.mergeOdsIntoHotScores(param.matches, listOdsResponse);
                        }
                    }
                    MatchListPeriodAndStatsResponse periodAndStats = periodAndStatsResponse;
                    if (periodAndStats != null) {
                        MergeDataUtil.mergePeriodAndStatsIntoHotScores(param.matches, periodAndStats);
                    }

                    if (param.matches != null) {
                        // Sorts ascending by getMatchTime; for example, times 1000 and 2000 give a
                        // negative difference, so the 1000 match comes first.
                        Collections.sort(param.matches, new Comparator<HotMatchScoreBean>() {
                            @Override
                            public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                                return (int) (o1.getMatchTime() - o2.getMatchTime());
                            }
                        });
                    }

                    Logan.log("hot--> matching end");
                    return param.matches;
                }

                @Override
                public void doInUIThread(List<HotMatchScoreBean> result) {
                    // Runs on the UI thread with the merged, sorted list, tagged with the refresh
                    // type that created this consumer.
                    viewModel.matchesLiveData.setSuccessWithTag(result, refreshType);
                }
            };
            RxJavaUtils.execute(task);

        } else if (started && (object != null && object instanceof MatchListOdsResponse)) {
            viewModel.ods.setSuccessWithTag(odsResponse, refreshType);

        }
    }



    /**
     * Static, so it is shared by every instance and keyed by the Integer keys of the odds
     * dataList; the weak references let beans be collected, so entries can go empty at any time.
     */
    public static HashMap<Integer, WeakReference<MatchOdsBean>> odsCache = new HashMap<>();

    /**
     * Builds a new response that holds strong references to each cached bean still alive and skips
     * cleared ones; it is synchronized on the class lock together with cacheOdsResponse, so the
     * map is not changed during iteration. An exception for one entry is printed and that entry is
     * skipped.
     */
    public static synchronized MatchListOdsResponse copyOdsCache() {
        MatchListOdsResponse response = new MatchListOdsResponse();
        HashMap<Integer, MatchOdsBean> dataList = new HashMap<>();
        HashMap<Integer, WeakReference<MatchOdsBean>> tempCache = odsCache;
        if (tempCache != null) {
            Set<Map.Entry<Integer, WeakReference<MatchOdsBean>>> set = tempCache.entrySet();
            for (Map.Entry<Integer, WeakReference<MatchOdsBean>> entry : set) {
                try {
                    MatchOdsBean ods = entry.getValue().get();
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
     * Adds or replaces one weak entry per key of the response's dataList and keeps entries for
     * other keys; a null response or dataList adds nothing.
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
