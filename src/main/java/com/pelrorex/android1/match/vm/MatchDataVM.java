/*
 * Loads one match's data and a tournament's match list for a sport, and publishes them through
 * matchDetail and tournamentMatches. Each load builds its request, runs it on the IO scheduler and
 * passes the result or error to private handlers on the main thread. Those handlers set the
 * field's success or error state. Before delivery, the tournament list is reshaped on the IO
 * thread by inserting a day header before each run of matches on the same MM-dd day.
 */
package com.pelrorex.android1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.MatchDataItem;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.TournamentMatchListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class MatchDataVM extends BaseViewModel {
    public MatchDataVM(@NonNull Application application) {
        super(application);
    }
    public LiveDataWrap<List<MatchDataItem>> matchDataItems=new LiveDataWrap<>();
    public LiveDataWrap<List<TournamentMatchListBean>> tournamentMatches=new LiveDataWrap<>();
    public LiveDataWrap<MatchDataItem> matchDetail=new LiveDataWrap<>();
    /**
     * id and sportId are paired with their keys, and the single parsed MatchDataItem goes to
     * matchDetail.
     */
    public void loadMatchDetail(long id,int sportId){
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.MATCH_DATA)))
                .a("id", id)
                .a("sportId", sportId)
                .p(new ResponseParser<MatchDataItem>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onMatchDetailSuccess, (OnError) this::onMatchDetailError)
        );
    }
    private void onMatchDetailSuccess(final MatchDataItem matchDataItem) throws Exception {
        matchDetail.setSuccess(matchDataItem);
    }
    private void onMatchDetailError(ErrorInfo errorInfo) throws Exception {
        matchDetail.setError(errorInfo.getCode(), errorInfo.getMessage());
    }
    /**
     * id and userId come in as Strings and are paired with their keys unchanged.
     */
    public void loadTournamentMatches(int sportId,String id,String userId){
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.TOURNAMENT_MATCH_LIST)))
                .a("sportId", sportId)
                .a("id", id)
                .a("userId", userId)
                .p(new ResponseListParser<TournamentMatchListBean>() {
                })
                .map(new Function<List<TournamentMatchListBean>, List<TournamentMatchListBean>>() {
                    @Override
                    public List<TournamentMatchListBean> apply(List<TournamentMatchListBean> tournamentMatchListBeans) throws Exception {
                        // A null list passes through as null, with no headers added.
                        if(tournamentMatchListBeans==null){
                            return null;
                        }else {
                            List<TournamentMatchListBean> newInfoList = new ArrayList<>();
                            String compareTime = "";
                            for (TournamentMatchListBean bean : tournamentMatchListBeans) {
                                // Only month and day are compared, so adjacent matches on the same
                                // month-day of different years fall under one header.
                                String dateStr = TimeUtil.formatDate(TimeUtil.parseDate(bean.matchTime), "MM-dd");
                                // A header is added whenever the day differs from the previous
                                // header's day, so only adjacent days merge. An unsorted list with
                                // days 1, 2, 1 gets three headers. The header copies the match's
                                // time and stage name, with the constant 1 as its last argument.
                                if (!compareTime.equals(dateStr)) {
                                    //时间不同
                                    compareTime = dateStr;
                                    //头日期分割
                                    newInfoList.add(new TournamentMatchListBean(bean.matchTime,bean.stageName,1));
                                }
                                // The real match is always kept after any header. Example: matches
                                // m1 and m2 on day X and m3 on day Y give header(X), m1, m2,
                                // header(Y), m3.
                                newInfoList.add(bean);
                            }
                            return newInfoList;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTournamentMatchesSuccess, (OnError) this::onTournamentMatchesError)
        );
    }
    /**
     * Receives the list with the day headers already inserted.
     */
    private void onTournamentMatchesSuccess(final List<TournamentMatchListBean> tournamentMatchListBeans) throws Exception {
        tournamentMatches.setSuccess(tournamentMatchListBeans);
    }
    private void onTournamentMatchesError(ErrorInfo errorInfo) throws Exception {
        tournamentMatches.setError(errorInfo.getCode(), errorInfo.getMessage());
    }

    /** Static entries for the OnError forwarder classes, which cannot reach the private handlers. */
    public static void dispatchMatchDetailError(MatchDataVM vm, ErrorInfo errorInfo) {
        try {
            // onMatchDetailError declares throws Exception, so any checked failure is rethrown
            // wrapped in a RuntimeException.
            vm.onMatchDetailError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void dispatchTournamentMatchesError(MatchDataVM vm, ErrorInfo errorInfo) {
        // Same wrapping, for the tournament match list error handler.
        try {
            vm.onTournamentMatchesError(errorInfo);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
