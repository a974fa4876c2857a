/*
 * Serves match data through IMatchProvider, registered with ARouter under "/MATCH/match_service".
 * Three methods each fire one request: they build params from ScoreListUtil, run on the
 * SchedulersUtils scheduler, map the string body with a response function, and deliver on the main
 * thread to a static callback or to an OnError handler class, which calls back into the matching
 * public static on*Error method. The three getters instead block the caller with blockingFirst and
 * wrap the first item in PreloaderResult. Every request goes through the single matchApi.
 */
package com.fennovik.android1.score.component.provider;

import android.content.Context;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.baselib.provider.IMatchProvider;
import com.fennovik.android1.baselib.repository.MatchExtendsRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;
import com.fennovik.android1.score.ui.match.scorelist.vm.MatchListExtendsResponseFunction;
import com.fennovik.android1.score.ui.match.scorelist.vm.MatchListOdsResponseFunction;
import com.fennovik.android1.score.ui.match.scorelist.vm.MatchListResponseFunction;
import com.fennovik.android1.score.ui.match.scorelist.vm.MatchListStaticInfoResponseFunction;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

@Route(path = "/MATCH/match_service")
public class MatchProviderImpl implements IMatchProvider {
    /**
     * Created once in the constructor and shared by every request method.
     */
    MatchHttpApi matchApi;

    public MatchProviderImpl() {
        matchApi = new MatchHttpApi();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void refreshMatches() {
        // Params are rebuilt on each call from the current request args, so each request uses the
        // args as they stand at call time.
        Map params = ScoreListUtil.buildRequestParams(ScoreListUtil.getRequestArgs());
        // The Disposable from subscribe is not kept, so the method returns at once and the result
        // arrives later on the main thread.
        matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListOUrl))
                .c(params)
                .r(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListOdsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onOdsResponse(response), new OdsErrorHandler());
    }

    @Override
    public PreloaderResult getMatchDetail(long matchId) {
        // With no subscribeOn, blockingFirst waits on the calling thread; a stream that completes
        // with no item yields PreloaderResult.empty(), while an error comes out of blockingFirst
        // as an exception. The URL is tipsUrl formatted with matchId, without the base URL the
        // other requests prefix.
        return matchApi.getApi(RxHttp.u(String.format(MatchHttpApi.tipsUrl, matchId)))
                .q(Integer.class)
                .map((Function<Integer, PreloaderResult<Integer>>) integer -> PreloaderResult.of(integer))
                .blockingFirst(PreloaderResult.empty());
    }

    @Override
    public PreloaderResult getMatchList(int sportId) {
        // Same blocking pattern as getMatchDetail, but the request comes from
        // matchApi.getMatchItem(sportId).
        return matchApi.getMatchItem(sportId)
                .map((Function<MatchItemBean, PreloaderResult<MatchItemBean>>) itemBean -> PreloaderResult.of(itemBean))
                .blockingFirst(PreloaderResult.empty());
    }

    /**
     * 获取今日赛程
     */
    @Override
    public PreloaderResult getMatchSchedule() {
        Map params = ScoreListUtil.buildRequestParams(ScoreListUtil.getRequestArgs());
        // The request is moved to the SchedulersUtils scheduler, yet the caller still blocks until
        // the mapped MatchScheduleTodayResponse arrives or the stream ends.
        return matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.recoupQueryAllByStatusUrl))
                .c(params)
                .q(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListResponseFunction(true, 1))
                .map((Function<MatchScheduleTodayResponse, PreloaderResult>) matchScheduleTodayResponse -> PreloaderResult.of(matchScheduleTodayResponse))
                .blockingFirst(PreloaderResult.empty());
    }

    @Override
    public void startMatchPolling() {
        Map params = ScoreListUtil.buildRequestParams(ScoreListUtil.getRequestArgs());
        // Sends a single static info request with no repeat; its result goes to
        // onStaticInfoResponse or StaticInfoErrorHandler.
        matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListInfoUrl))
                .c(params)
                .r(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListStaticInfoResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onStaticInfoResponse(response), new StaticInfoErrorHandler());
    }

    @Override
    public void stopMatchPolling() {
        Map params = ScoreListUtil.buildRequestParams(ScoreListUtil.getRequestArgs());
        // Sends a single extends request; a non-empty result updates the stored match time in
        // onExtendsResponse.
        matchApi.getApi(RxHttp.w(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchListExtendsUrl))
                .c(params)
                .r(String.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(new MatchListExtendsResponseFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onExtendsResponse(response), new ExtendsErrorHandler());
    }

    private static void onStaticInfoResponse(MatchListStaticInfoResponse response) throws Exception {

    }

    private static void onExtendsResponse(MatchListExtendsResponse response) throws Exception {
        // A null response, a null map or an empty map leaves the stored time untouched; only a map
        // with at least one entry stamps key 1 with the current wall-clock millis.
        if (response != null) {
            HashMap<Integer, MatchExtendsEntity> dataList = response.dataList;
            if (dataList != null && dataList.size() > 0) {
                MatchExtendsRepository.setMatchTime(1, System.currentTimeMillis());
            }
        }
    }

    private static void onOdsResponse(MatchListOdsResponse response) throws Exception {
        if (response != null) {
            HashMap<Integer, MatchOdsBean> dataList = response.dataList;
            // Writes the same key 1 as onExtendsResponse, so whichever non-empty response arrives
            // last sets the stored time.
            if (dataList != null && dataList.size() > 0) {
                MatchExtendsRepository.setMatchTime(1, System.currentTimeMillis());
            }
        }
    }

    private static void handleStaticInfoError(ErrorInfo errorInfo) throws Exception {

    }

    private static void handleExtendsError(ErrorInfo errorInfo) throws Exception {

    }

    private static void handleOdsError(ErrorInfo errorInfo) throws Exception {

    }

    /**
     * Public so StaticInfoErrorHandler can reach it; it calls the checked handleStaticInfoError
     * from a method with no throws clause by passing any throwable through rethrow unchanged.
     */
    public static void onStaticInfoError(ErrorInfo errorInfo) {
        try {
            handleStaticInfoError(errorInfo);
        } catch (Throwable e) {
            // rethrow never returns; the throw keyword only tells the compiler this branch ends.
            throw rethrow(e);
        }
    }

    /**
     * Same wrapper, reached from ExtendsErrorHandler.
     */
    public static void onExtendsError(ErrorInfo errorInfo) {
        try {
            handleExtendsError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Same wrapper, reached from OdsErrorHandler.
     */
    public static void onOdsError(ErrorInfo errorInfo) {
        try {
            handleOdsError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows the throwable as is, without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is erased at runtime, so a checked exception leaves unchanged.
        throw (T) thrown;
    }

}
