/*
 * Loads world ranking pages and the list of ranking types for a sport, each from an honor or a
 * score endpoint chosen by isHonor. The results are published through worldRanking and
 * rankingTypes. Each load method builds its request and runs it on the IO scheduler. It hands the
 * parsed result or the error to a private handler on the main thread, which writes success or
 * error state to the matching LiveDataWrap. The two loads share no state, and a repeated call
 * overwrites the previous outcome of the same kind.
 */
package com.pelrorex.android1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.PageResponse;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.CompetitionTeamWorldRanking;
import com.fennovik.android1.match.model.CompetitionTeamWorldRankingType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CompetitionTeamScoreRankingVM extends BaseViewModel {
    public LiveDataWrap<List<CompetitionTeamWorldRankingType>> rankingTypes=new LiveDataWrap<>();
    /**
     * Holds one page at a time; pages are not merged here, so a caller showing a growing list has
     * to append each delivered page itself.
     */
    public LiveDataWrap<PageResponse<CompetitionTeamWorldRanking>> worldRanking=new LiveDataWrap<>();
    public CompetitionTeamScoreRankingVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The page number is paired with its key as given, with a fixed limit of 15 and descending
     * sort. regionId and year are each passed with a condition that is false when they are 0, so 0
     * stands for no value for either of them.
     */
    public void loadWorldRanking(int sportId,int regionId,int page,int year,boolean isHonor){
        String url;
        // isHonor only switches the endpoint; the same keys and values go to either one.
        if(isHonor){
            url=MatchHttpConstant.HONOR_WORLD_RANKING;
        }else {
            url=MatchHttpConstant.SCORE_WORLD_RANKING;
        }
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(url)))
                .a("sportId", sportId)
                .a("page", page)
                .b("regionId", regionId,regionId!=0)
                .a("limit", 15)
                .b("year", year,year!=0)
                .a("sort", "desc")
                .p(new ResponseParser<PageResponse<CompetitionTeamWorldRanking>>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onWorldRankingSuccess, (OnError) this::onWorldRankingError)
        );
    }

    /**
     * Receives the whole PageResponse unchanged; no reshaping happens between parsing and this
     * handler.
     */
    private void onWorldRankingSuccess(PageResponse<CompetitionTeamWorldRanking> rankingPageResponse) throws Exception {
        worldRanking.setSuccess(rankingPageResponse);
    }
    private void onWorldRankingError(ErrorInfo errorInfo) throws Exception {
        worldRanking.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    public void loadRankingTypes(int sportId,boolean isHonor){
        String url;
        // Uses the same isHonor switch as loadWorldRanking. Types and pages therefore come from
        // the same family only when both calls pass the same flag.
        if(isHonor){
            url=MatchHttpConstant.HONOR_RANKING_TYPES;
        }else {
            url=MatchHttpConstant.SCORE_RANKING_TYPES;
        }
        // Only sportId is paired with the request here; the result is a plain list, not a page.
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(url)))
                .a("sportId", sportId)
                .p(new ResponseListParser<CompetitionTeamWorldRankingType>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onRankingTypesSuccess, (OnError) this::onRankingTypesError)
        );
    }
    private void onRankingTypesSuccess(final List<CompetitionTeamWorldRankingType> rankingTypeList) throws Exception {
        rankingTypes.setSuccess(rankingTypeList);
    }
    private void onRankingTypesError(ErrorInfo errorInfo) throws Exception {
        rankingTypes.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    /** Static entries for the OnError forwarder classes, which cannot reach the private handlers. */
    public static void dispatchWorldRankingError(CompetitionTeamScoreRankingVM vm, ErrorInfo errorInfo) {
        // onWorldRankingError declares throws Exception, so any checked failure is rethrown
        // wrapped in a RuntimeException.
        try {
            vm.onWorldRankingError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchRankingTypesError(CompetitionTeamScoreRankingVM vm, ErrorInfo errorInfo) {
        // Same wrapping as above, for the ranking types error handler.
        try {
            vm.onRankingTypesError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
