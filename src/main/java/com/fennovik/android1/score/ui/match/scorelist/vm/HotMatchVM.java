/*
 * View model for the hot-match list. loadMatches builds one parameter map and starts separate
 * static-info and extension refreshes. It then merges three observables into a single
 * HotMatchConsumer: the hot-match list parsed by HotMatchResponseFunction, period/stats, and odds.
 * That consumer publishes to matchesLiveData, while errors go to HotMatchErrorHandler.
 * Timer-driven refreshes of static info and extensions are skipped while the repository's recorded
 * update is under three minutes old. The static dispatch methods let the separate handler classes
 * call the private handlers, with checked exceptions rethrown as RuntimeException.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.api.HotScheduleManager;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.baselib.repository.MatchExtendsRepository;
import com.fennovik.android1.baselib.repository.StaticInfoRepository;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.fennovik.android1.score.utils.Constants;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.RxHttp;

public class HotMatchVM extends BaseScoreVM {
    /**
     * Receives either the merged, time-sorted list from HotMatchConsumer or an error code and
     * message from onRequestError, each tagged with a refresh type.
     */
    public LiveDataWrap<List<HotMatchScoreBean>> matchesLiveData = new LiveDataWrap();

    public HotMatchVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatches(MatchLib matchLib, RefreshType refreshType) {
        Map<String, Object> params = new HashMap<>();
        // When nobody is logged in, the userId parameter carries the device id.
        if (LoginManager.isLoggedIn()) {
            params.put("userId", BaseHttpApi.loadUserId());
        } else {
            params.put("userId", BaseHttpApi.getDeviceId());
        }

        params.put("date", TimeUtils.getCurrentDate());
        params.put("sportType", "-1");
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getBookId()));
        params.put("sortType", getSortType());
        String tournamentIdStr = "";
        // A tournament id of 0 means no tournament was chosen: the id is sent as an empty string,
        // and leagueIds comes from HotScheduleManager below instead of a one-element array.
        if (matchLib.getTournamentId() == 0) {
            tournamentIdStr = "";
        } else {
            tournamentIdStr = String.valueOf(matchLib.getTournamentId());
        }

        params.put("tournamentId", tournamentIdStr);

        if (!tournamentIdStr.equals("")) {
            params.put("leagueIds", new String[]{tournamentIdStr});
        }

        params.put("isFormated", 1);
        params.put("status", "");
        params.put("isComplete", 1);

        //未指定賽事時加上大熱賽程
        if (matchLib.getTournamentId() == 0) {
            params.put("leagueIds", HotScheduleManager.getTournamentIds());
        }

        // Both calls mutate this same params map before the match request reads it. They set
        // isFormated, replace sportType with the int -1 and replace userId with getUid when that
        // is positive, so the match request is sent with those values too.
        fetchStaticInfo(params, refreshType, -1);
        fetchExtends(params, refreshType, -1);

        // Adds the current epoch millis minus 1000 as a time query parameter, so the URL differs
        // between calls.
        String url = BaseHttpApi.getBaseUrl() + MatchHttpApi.queryAllByStatusUrl + "?time=" + (System.currentTimeMillis() - 1000);

        // The raw text is parsed by HotMatchResponseFunction on the IO scheduler, where its
        // blocking database waits run off the main thread.
        Observable matchObserver = matchApi.getApi(RxHttp.w(url))
                .c(params)
                .q(String.class)
                .subscribeOn(SchedulersUtils.io())
                .map(new HotMatchResponseFunction());

        Logan.log("hot--> reqeust start");

        // Failures of period/stats and odds are replaced by empty responses, so only the
        // match-list request can reach the error handler, and the consumer still receives a
        // period/stats response it can merge with. Results are delivered on the main thread.
        ObservableLife observableLive = (ObservableLife) Observable.merge(matchObserver,
                fetchPeriodAndStats(params).onErrorResumeNext(Observable.just(MatchListPeriodAndStatsResponseFunction.emptyResponse())),
                fetchOds(params).onErrorResumeNext(Observable.just(MatchListOdsResponseFunction.emptyResponse()))
        ).observeOn(AndroidSchedulers.mainThread()).as(RxLife.e(this));
        // Each call creates a new consumer, so its started flag and collected responses belong to
        // this request only; params.toString() is passed as its key.
        onScopeStart(observableLive.subscribe(new HotMatchConsumer(params.toString(), HotMatchVM.this, refreshType),
                new HotMatchErrorHandler(this, refreshType)));

    }

    /**
     * Refreshes match extensions for one sport type, and a null params gets a new map. Under
     * TIMER_LOADING it returns without a request when the recorded update is positive and less
     * than 180000 ms old: updated 100 s ago is skipped, updated 200 s ago is fetched again.
     */
    public void fetchExtends(Map<String, Object> params, RefreshType refreshType, int sportType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);
        if (refreshType == RefreshType.TIMER_LOADING) {
            long updateTime = MatchExtendsRepository.getMatchTime(sportType);
            if (System.currentTimeMillis() - updateTime < 180000 && updateTime > 0) {
                return;
            }
        }
        Observable<MatchListExtendsResponse> observable = fetchExtends(params);
        onScopeStart(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(response ->
                        recordExtendsRefresh(sportType, response),
                new HotMatchErrorReporter())
        );
    }

    /**
     * Records the refresh time only when at least one entry came back, so an empty reply does not
     * delay the next timer refresh.
     */
    private static void recordExtendsRefresh(int sportType, MatchListExtendsResponse response) throws Exception {
        if (response != null) {
            HashMap<Integer, MatchExtendsEntity> dataList = response.dataList;
            if (dataList != null && dataList.size() > 0) {
                MatchExtendsRepository.setMatchTime(sportType, System.currentTimeMillis());
            }
        }
    }


    /**
     * Same rules as fetchExtends, applied to static info, with its own timestamp kept in
     * StaticInfoRepository.
     */
    public void fetchStaticInfo(Map<String, Object> params, RefreshType refreshType, int sportType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);

        if (refreshType == RefreshType.TIMER_LOADING) {
            long updateTime = StaticInfoRepository.getMatchTime(sportType);
            if (System.currentTimeMillis() - updateTime < 180000 && updateTime > 0) {
                return;
            }
        }

        Observable<MatchListStaticInfoResponse> observable = fetchStaticInfo(params);
        onScopeStart(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> recordStaticInfoRefresh(sportType, response),
                        new HotMatchErrorNotifier()));

    }

    /**
     * Sent as sortType: 1 when match sort is set, otherwise 2.
     */
    public int getSortType() {
        return Constants.ScoreSetConstant.Companion.isMatchSort() ? 1 : 2;
    }

    private static void onOddsError(ErrorInfo errorInfo) throws Exception {

    }

    private static void onStaticInfoError(ErrorInfo errorInfo) throws Exception {

    }

    private static void recordStaticInfoRefresh(int sportType, MatchListStaticInfoResponse response) throws Exception {
        if (response != null) {
            HashMap<Integer, MatchStaticInfoEntity> dataList = response.dataList;
            if (dataList != null && dataList.size() > 0) {
                StaticInfoRepository.setMatchTime(sportType, System.currentTimeMillis());
            }
        }
    }

    /**
     * Publishes the error code and message to the match list under the given refresh type;
     * errorInfo must be non-null.
     */
    private void onRequestError(RefreshType refreshType, ErrorInfo errorInfo) throws Exception {
        Logan.log("hot--> reqeust end");
        matchesLiveData.setErrorWithTag(errorInfo.getCode(), errorInfo.getMessage(), refreshType);
    }

    // Bridges for the error handler classes to the private handlers above.
    public static void dispatchRequestError(HotMatchVM vm, RefreshType refreshType, ErrorInfo errorInfo) {
        // A checked exception from the handler is wrapped in RuntimeException, so callers need not
        // declare it; the same wrapping is used in the two methods below.
        try {
            vm.onRequestError(refreshType, errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchStaticInfoError(ErrorInfo errorInfo) {
        try {
            onStaticInfoError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchOddsError(ErrorInfo errorInfo) {
        try {
            onOddsError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
