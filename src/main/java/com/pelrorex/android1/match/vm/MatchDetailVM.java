/*
 * Each request names its endpoint through MatchHttpConstant and adds the match as a parameter,
 * plus the company for the log. It parses the answer on an io thread and posts it to its
 * LiveDataWrap on the main thread. Failures go to an error listener built with this view model.
 * The two static dispatch methods write an error code and message into the list LiveData and the
 * log LiveData respectively.
 */
package com.pelrorex.android1.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.model.MatchOdsItem;
import com.fennovik.android1.match.model.MatchOdsLogData;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * The odds of an e-sports match: one list per tab (the whole match, then each game), and the
 * change log of one company's odds. The per-game detail view models extend it.
 */
public class MatchDetailVM extends BaseViewModel {

    public LiveDataWrap<List<List<MatchOdsItem>>> odsListLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchOdsLogData>> odsLogLiveData = new LiveDataWrap<>();

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    /** The odds of the match; shown is what the page holds now, which the answer replaces. */
    public void requestOdsList(String matchId, List<List<MatchOdsItem>> shown) {
        // ResponseParser reads the whole nested list as the answer's data, so setSuccess replaces
        // the shown value in one step.
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.MATCH_ODS_LIST)))
                .a("matchId", matchId)
                .p(new ResponseParser<List<List<MatchOdsItem>>>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(odsListLiveData::setSuccess, new MatchDetailErrorListener(this)));
    }

    public void requestOdsLog(String matchId, String companyId) {
        // ResponseListParser reads the data as a list of log entries; this request uses the retry
        // variant of the error listener.
        onScopeStart(getRxHttp(RxHttp.u(MatchHttpConstant.buildUrl(MatchHttpConstant.MATCH_ODS_LOG)))
                .a("matchId", matchId)
                .a("companyId", companyId)
                .p(new ResponseListParser<MatchOdsLogData>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(odsLogLiveData::setSuccess, new MatchDetailRetryErrorListener(this)));
    }

    /**
     * An error here leaves odsLogLiveData as it was.
     */
    public static void dispatchMatchDetailError(MatchDetailVM vm, ErrorInfo errorInfo) {
        vm.odsListLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void dispatchMatchDetailLoadError(MatchDetailVM vm, ErrorInfo errorInfo) {
        vm.odsLogLiveData.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
