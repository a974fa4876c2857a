/*
 * Feeds the score list screen: loadMatchList requests the schedule from one of two endpoints,
 * merges it with period/stats and odds requests and hands every item to MatchConsumer along with
 * scheduleData and ods. It also starts static-info and extends requests whose success only records
 * a fetch time, used to throttle later timer refreshes. loadScheduleItems instead reads locally
 * held items on a new thread and posts them to listData on the main thread. Failures reach the
 * LiveData through the small OnError classes, which call the static bridge methods at the bottom.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.bfw.lib.preloader.entity.PreloaderResult;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.baselib.repository.MatchExtendsRepository;
import com.fennovik.android1.baselib.repository.StaticInfoRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;

public class ScoreListVM extends BaseScoreVM {

    public LiveDataWrap<MatchScheduleTodayResponse> scheduleData = new LiveDataWrap<>();
    public LiveDataWrap<List<MultiItemEntity>> listData = new LiveDataWrap<>();

    public ScoreListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Picks the item source by tab: 1 and 2 read lists already held by the sport's
     * ScoreDataManager, 3 loads from the database, and any other tab gives an empty list.
     */
    private java.util.List<MultiItemEntity> loadItems(int tab, int sportType, String result) throws Exception {
        if (tab == 1) {
            return ScoreDataManager.getInstance(sportType).getGoingMatchList();
        } else if (tab == 2) {
            return ScoreDataManager.getInstance(sportType).getSecondaryItems();
        } else if (tab == 3) {
            final java.util.List<MultiItemEntity> result2 = new java.util.ArrayList<>();
            // The database load reports through a callback, so the latch turns it into a blocking
            // call; loadScheduleItems runs this on a new thread, so the wait does not hold up the
            // main thread.
            CountDownLatch latch = new CountDownLatch(1);
            
            ScoreDataManager.getInstance(sportType).loadDatabaseItems(new com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback<java.util.List<MultiItemEntity>>() {
                @Override
                public void onSuccess(java.util.List<MultiItemEntity> multiItemEntities) {
                    // A null or empty list leaves result2 empty, and the latch is still released
                    // on the next line.
                    if (multiItemEntities != null && !multiItemEntities.isEmpty()) {
                        result2.addAll(multiItemEntities);
                    }
                    latch.countDown(); // 释放阻塞
                }
                
                @Override
                public void onError(Exception e) {
                    latch.countDown(); // 出错也要释放阻塞
                }
            });
            
            // 阻塞等待最多3秒
            try {
                latch.await(3, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException clears, then
                // falls through and returns what was collected.
                Thread.currentThread().interrupt();
            }
            
            // The result of await is not checked, so after a 3-second timeout the list is returned
            // as it stands at that moment, possibly empty.
            return result2;
        }
        // Tabs other than 1, 2 and 3 (for example 0 or 5) get an empty list, which postItems posts
        // as an empty success.
        return new java.util.ArrayList<>();
    }

    private void postItems(java.util.List<MultiItemEntity> data) throws Exception {
        java.util.List<MultiItemEntity> list = data;
        // Replaces a null or empty list with a fresh ArrayList so listData always receives a
        // non-null success value.
        if (list == null || list.isEmpty()) {
            list = new java.util.ArrayList<>();
        }
        listData.setSuccess(list);
    }

    /**
     * Empty body: failures routed here from loadStaticInfo through ScoreListSilentErrorHandler and
     * callDismissError leave all LiveData untouched.
     */
    private static void dismissError(com.fennovik.android1.common.api.ErrorInfo error) throws Exception {
    }

    /**
     * Tags the error with the RefreshType so observers can tell which refresh failed, the same way
     * successes are tagged.
     */
    private void postScheduleError(RefreshType from, com.fennovik.android1.common.api.ErrorInfo error) throws Exception {
        scheduleData.setErrorWithTag(error.getCode(), error.getMessage(), from);
    }

    /**
     * Records the fetch time only when the response has at least one entry; a null response or
     * empty dataList keeps the previous time for the loadExtends throttle.
     */
    private static void saveExtendsTime(int sportType, MatchListExtendsResponse result) throws Exception {
        if (result != null) {
            java.util.HashMap<Integer, MatchExtendsEntity> dataList = result.dataList;
            if (dataList != null && dataList.size() > 0) {
                MatchExtendsRepository.setMatchTime(sportType, System.currentTimeMillis());
            }
        }
    }

    /**
     * Both ods updates carry the RefreshType of the loadOds call; the periodAndStats pair below
     * follows the same pattern.
     */
    private void handleOdsResponse(RefreshType from, MatchListOdsResponse result) throws Exception {
        this.ods.setSuccessWithTag(result, from);
    }

    private void handleOdsError(RefreshType from, com.fennovik.android1.common.api.ErrorInfo error) throws Exception {
        this.ods.setErrorWithTag(error.getCode(), error.getMessage(), from);
    }

    private void handlePeriodResponse(RefreshType from, MatchListPeriodAndStatsResponse result) throws Exception {
        this.periodAndStats.setSuccessWithTag(result, from);
    }

    private void handlePeriodError(RefreshType from, com.fennovik.android1.common.api.ErrorInfo error) throws Exception {
        this.periodAndStats.setErrorWithTag(error.getCode(), error.getMessage(), from);
    }

    /**
     * Empty body: loadExtends failures reach here through ScoreListEmptyErrorHandler and
     * callIgnoreError and change no state.
     */
    private static void ignoreError(com.fennovik.android1.common.api.ErrorInfo error) throws Exception {
    }

    /**
     * Same rule as saveExtendsTime, but the time goes to StaticInfoRepository and gates the timer
     * refresh in loadStaticInfo.
     */
    private static void saveStaticInfoTime(int sportType, MatchListStaticInfoResponse result) throws Exception {
        if (result != null) {
            java.util.HashMap<Integer, MatchStaticInfoEntity> dataList = result.dataList;
            if (dataList != null && dataList.size() > 0) {
                StaticInfoRepository.setMatchTime(sportType, System.currentTimeMillis());
            }
        }
    }

    @SuppressLint({"CheckResult"})
    public void loadScheduleItems(final int sportType, final int tab) {
        // just("") only starts the chain; loadItems runs on a fresh thread, where the tab-3
        // database wait can block up to 3 seconds, and postItems runs back on the main thread.
        Observable.just("").subscribeOn(Schedulers.newThread()).map(
            o -> loadItems(tab, sportType, o)
        ).observeOn(AndroidSchedulers.mainThread()).as(RxLife.e(this)).a(
            list -> postItems(list)
        );
    }

    public void loadMatchList(Map<String, Object> map, RefreshType type, final int tab) {
        // A non-null map is the caller's own object, so the userId and isFormated entries added
        // below stay in it after the call; the other loaders do the same.
        Map<String, Object> sPara = map;
        if (sPara == null) {
            sPara = new HashMap();
        }
        // userId is sent only for a positive uid; a null or zero uid sends the request without it.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid().longValue() > 0) {
            sPara.put("userId", BaseHttpApi.getUid());
        }
        sPara.put("isFormated", 1);
        Logan.log("tester4isHot", ".............................. status:" + tab + " sportType:" + getSportType(sPara));
        Observable scheduleObservable;
        // The recoup URL is used only when tab is 0, 2 or 5 and getSportType gives 1 or 2: tab 2
        // with sport type 1 takes the else branch, while tab 1 with sport type 1, or tab 0 with
        // sport type 3, uses queryAllByStatusUrl.
        if ((tab != 0 && tab != 5 && tab != 2) || (getSportType(sPara) != 1 && getSportType(sPara) != 2) ) {
            scheduleObservable = matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.queryAllByStatusUrl)).c(sPara).q(String.class).subscribeOn(SchedulersUtils.getScheduler()).map(new MatchListResponseFunction(false, getSportType(sPara)));
        } else {
            scheduleObservable = matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.recoupQueryAllByStatusUrl)).c(sPara).q(String.class).subscribeOn(SchedulersUtils.getScheduler()).map(new MatchListResponseFunction(false, getSportType(sPara)));
            Logan.log("tester4isHot v12", ".............................. isHot:");
        }

        // Static info and extends are separate requests on the same map and RefreshType; on timer
        // refreshes each may return early without a request.
        loadStaticInfo(sPara, type);

        //请求扩展数据
        loadExtends(sPara, type);
        // Period/stats and odds failures are replaced with empty responses, so they do not end the
        // merged stream; other errors go to ScoreListMatchErrorHandler, which writes them into
        // scheduleData tagged with type.
        onScopeStart(Observable.merge(scheduleObservable, this.fetchPeriodAndStats(sPara).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.emptyResponse())), 
        this.fetchOds(sPara).onErrorResumeNext(Observable.just(MatchListOdsResponseFunction.emptyResponse()))).subscribe(new MatchConsumer(sPara.toString(), this.scheduleData, this.ods, type), new ScoreListMatchErrorHandler(this, type)));
        // Events are requested only when getSportType gives 1.
        if (getSportType(sPara) == 1) {
            loadEvents(sPara, type);
        }
    }

    public void loadExtends(Map<String, Object> map, final RefreshType from) {
        Map<String, Object> sPara = map;
        if (sPara == null) {
            sPara = new HashMap();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid().longValue() > 0) {
            sPara.put("userId", BaseHttpApi.getUid());
        }
        sPara.put("isFormated", 1);
        final int sportType = getSportType(sPara);
        // On timer refreshes the request is skipped if a fetch was recorded less than 180000 ms (3
        // minutes) ago: a time saved 100000 ms ago returns here, one saved 200000 ms ago fetches,
        // and a lastTime of 0 always fetches. Other refresh types always fetch.
        if (from == RefreshType.TIMER_LOADING) {
            long lastTime = MatchExtendsRepository.getMatchTime(sportType);
            if (System.currentTimeMillis() - lastTime < 180000 && lastTime > 0) {
                return;
            }
        }
        // The result only stores the fetch time via saveExtendsTime; failures go to
        // ScoreListEmptyErrorHandler and update no LiveData.
        onScopeStart(fetchExtends(sPara).observeOn(AndroidSchedulers.mainThread()).as(RxLife.e(this)).b(result -> saveExtendsTime(sportType, result), new ScoreListEmptyErrorHandler()));
    }

    public void loadOds(Map<String, Object> map, final RefreshType from) {
        Map<String, Object> sPara = map;
        if (sPara == null) {
            sPara = new HashMap();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid().longValue() > 0) {
            sPara.put("userId", BaseHttpApi.getUid());
        }
        sPara.put("isFormated", 1);
        // Unlike loadExtends and loadStaticInfo this has no timer throttle; results and failures
        // both land in ods tagged with from.
        onScopeStart(fetchOds(sPara).observeOn(AndroidSchedulers.mainThread()).as(RxLife.e(this)).b(result -> handleOdsResponse(from, result),
                new ScoreListOdsErrorHandler(this, from)));
    }

    public void loadPeriodAndStats(Map<String, Object> map, RefreshType from) {
        Map<String, Object> sPara = map;
        if (sPara == null) {
            sPara = new HashMap();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid().longValue() > 0) {
            sPara.put("userId", BaseHttpApi.getUid());
        }
        sPara.put("isFormated", 1);
        // Same shape as loadOds but writes to periodAndStats; in loadMatchList the period request
        // instead has its errors replaced with an empty response.
        onScopeStart(fetchPeriodAndStats(sPara).observeOn(AndroidSchedulers.mainThread()).as(RxLife.e(this)).b(result -> handlePeriodResponse(from, result),
                new ScoreListPeriodErrorHandler(this, from)));
    }

    public void loadStaticInfo(Map<String, Object> map, RefreshType from) {
        Map<String, Object> sPara = map;
        if (sPara == null) {
            sPara = new HashMap();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid().longValue() > 0) {
            sPara.put("userId", BaseHttpApi.getUid());
        }
        sPara.put("isFormated", 1);
        final int sportType = getSportType(sPara);
        // Same 180000 ms timer throttle as loadExtends, read from StaticInfoRepository.
        if (from == RefreshType.TIMER_LOADING) {
            long lastTime = StaticInfoRepository.getMatchTime(sportType);
            if (System.currentTimeMillis() - lastTime < 180000 && lastTime > 0) {
                return;
            }
        }
        // Failures go to ScoreListSilentErrorHandler and leave every LiveData unchanged.
        onScopeStart(fetchStaticInfo(sPara).observeOn(AndroidSchedulers.mainThread()).as(RxLife.e(this)).b(result -> saveStaticInfoTime(sportType, result), new ScoreListSilentErrorHandler()));
    }

    public void handlePreloadResult(com.bfw.lib.preloader.entity.PreloaderResult<MatchScheduleTodayResponse> result, RefreshType from) {
        // A failed preload posts its code and message as an error instead of data; both paths
        // carry the RefreshType, like results from the network request.
        if (!result.isSuccess()) {
            scheduleData.setErrorWithTag(result.getCode(), result.getMessage(), from);
            return;
        }

        scheduleData.setSuccessWithTag(result.getData(), from);
    }

    /**
     * These static bridges let the OnError classes reach private members; the private methods
     * declare Exception, so any throwable is rethrown through sneakyThrow rather than wrapped.
     */
    public static void callDismissError(ErrorInfo info) {
        try {
            dismissError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void reportOdsError(ScoreListVM vm, RefreshType type, ErrorInfo info) {
        try {
            vm.handleOdsError(type, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void callIgnoreError(ErrorInfo info) {
        try {
            ignoreError(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void reportPeriodError(ScoreListVM vm, RefreshType type, ErrorInfo info) {
        try {
            vm.handlePeriodError(type, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void reportMatchError(ScoreListVM vm, RefreshType type, ErrorInfo info) {
        try {
            vm.postScheduleError(type, info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased and never checked, so the original throwable propagates
        // unchanged; callers write throw before the call only so the compiler treats the catch
        // block as ending.
        throw (T) thrown;
    }
}
