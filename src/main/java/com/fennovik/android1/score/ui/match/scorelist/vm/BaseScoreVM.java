/*
 * Builds RxHttp request streams for match odds, periods and stats, static info, extends data and
 * followed events. Each stream reads the body as a String on the SchedulersUtils scheduler and
 * turns it into its response type through a matching Function. Only events are loaded and
 * published here: loadEvents adds user and format params, subscribes, and writes into the events
 * LiveDataWrap tagged with the refresh type. Nothing in this class writes the other four
 * LiveDataWrap fields. Errors reach events through the static dispatchEventsError, which gives an
 * outside handler access to the private deliverError.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public abstract class BaseScoreVM extends BaseViewModel {
    /**
     * Each fetch method passes its request builder through this instance's getApi.
     */
    protected MatchHttpApi matchApi = new MatchHttpApi();

    public LiveDataWrap<MatchListPeriodAndStatsResponse> periodAndStats = new LiveDataWrap<>();
    public LiveDataWrap<MatchListOdsResponse> ods = new LiveDataWrap<>();
    public LiveDataWrap<MatchListStaticInfoResponse> staticInfo = new LiveDataWrap<>();
    public LiveDataWrap<MatchListExtendsResponse> extendsData = new LiveDataWrap<>();
    public LiveDataWrap<MatchEventListResponse> events = new LiveDataWrap<>();

    public BaseScoreVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The chain appends the odds path to the base URL, applies params with c, reads the body as a
     * String with r, moves the work to the SchedulersUtils scheduler and parses the text with
     * MatchListOdsResponseFunction. The other fetch methods follow the same chain with their own
     * path and parser.
     */
    protected Observable<MatchListOdsResponse> fetchOds(Map<String, Object> params) {
        return matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListOUrl))
                .c(params)
                .r(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListOdsResponseFunction());
    }

    protected Observable<MatchListPeriodAndStatsResponse> fetchPeriodAndStats(Map<String, Object> params) {
        return matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListPeriodUrl))
                .c(params)
                .r(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListPeriodAndStatsResponseFunction());
    }

    /**
     * Falls back to 1 when params has no sportType. A non-Integer value throws ClassCastException,
     * which is caught and printed, so {"sportType": "2"} also yields 1. A null params map throws
     * NullPointerException inside the try and gives 1 as well.
     */
    protected int getSportType(Map<String, Object> params) {
        int sportType = 1;
        try {
            if (params.get("sportType") != null) {
                sportType = (Integer) params.get("sportType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sportType;
    }

    protected Observable<MatchListStaticInfoResponse> fetchStaticInfo(Map<String, Object> params) {

        return matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListInfoUrl))
                .c(params)
                .r(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListStaticInfoResponseFunction());
    }

    /**
     * Same pattern as getSportType: returns the empty string when status is missing, params is
     * null or the value is not a String.
     */
    protected String getStatus(Map<String, Object> params) {
        String status = "";
        try {
            if (params.get("status") != null) {
                status = (String) params.get("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    protected Observable<MatchListExtendsResponse> fetchExtends(Map<String, Object> params) {

        return matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListExtendsUrl))
                .c(params)
                .r(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListExtendsResponseFunction());
    }

    /**
     * When a map is given it is mutated: userId and isFormated are added to the caller's own map
     * before the request. A null map is replaced by a fresh one.
     */
    public void loadEvents(Map<String, Object> params, RefreshType refreshType) {
        if (params == null) {
            params = new HashMap<>();
        }

        // userId is sent only when the uid is non-null and positive, so a uid of 0 requests events
        // without it.
        if (BaseHttpApi.getUid() != null && BaseHttpApi.getUid() > 0) {
            params.put("userId", BaseHttpApi.getUid());
        }

        params.put("isFormated", 1);


        // The request runs on the fetch scheduler and the result is switched to the main thread.
        // Success goes to deliverEvents and failures go to BaseScoreErrorHandler, and onScopeStart
        // receives the resulting subscription.
        onScopeStart(fetchEvents(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> deliverEvents(refreshType, data),
                        new BaseScoreErrorHandler(this, refreshType)));
    }

    protected Observable<MatchEventListResponse> fetchEvents(Map<String, Object> params) {
        return matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchFollowEventsUrl))
                .c(params)
                .r(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchEventListResponseFunction());
    }

    private void deliverEvents(RefreshType refreshType, MatchEventListResponse data) throws Exception {
        if (data != null && data.dataList != null) {
            int size = data.dataList.size();
        }

        // The refreshType tag travels with the data to the observers of events. A null data value
        // is passed on as is.
        events.setSuccessWithTag(data, refreshType);
    }

    private void deliverError(RefreshType refreshType, ErrorInfo errorInfo) throws Exception {
        events.setErrorWithTag(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
    }

    // 供错误回调类调用，转发到私有的 deliverError
    public static void dispatchEventsError(BaseScoreVM vm, RefreshType refreshType, ErrorInfo errorInfo) {
        // deliverError declares throws Exception, so any Throwable is rethrown through sneakyThrow
        // without wrapping, and this public method needs no throws clause.
        try {
            vm.deliverError(refreshType, errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler asks for no throws
     * clause, and the erased cast leaves the original exception unchanged. The RuntimeException
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
