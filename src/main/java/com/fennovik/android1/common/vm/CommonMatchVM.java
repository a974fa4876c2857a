/*
 * Holds observable results for match screens and fills them from HTTP requests. Each public load
 * method builds a request with getRxHttp, runs it off the main thread, delivers the result on the
 * main thread, and passes the subscription to onScopeStart. Its success and error handlers then
 * write into one LiveDataWrap field with setSuccess or setError, so a field changes only after its
 * matching load call completes. fetchMatchInfo also normalises the parsed MatchInfo and tags each
 * result with a refresh flag.
 */
package com.fennovik.android1.common.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.constant.CommonHttpConstant;
import com.fennovik.android1.baselib.data.MatchSurvey;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonMatchVM extends BaseViewModel {
    /**
     * Format template with one %s slot for the match id; loadReadStatus formats it and appends it
     * to the base URL, so a matchId of 42 produces a path ending in /42/read.
     */
    public static String matchReadUrl = StringChartEncrypt.url_qiu+"-score/openai/matches/"+StringChartEncrypt.pts+"/%s/read";
    public LiveDataWrap<MatchInfo> matchInfo = new LiveDataWrap<>();
    /**
     * Receives the vote type passed to loadInteger, not the server's response.
     */
    public LiveDataWrap<Integer> integerData = new LiveDataWrap<>();
    public LiveDataWrap<MatchSurvey> survey = new LiveDataWrap<>();
    /**
     * statusOne and statusTwo receive the matchId of the follow or unfollow call; statusThree and
     * statusFour receive the raw response string.
     */
    public LiveDataWrap<String> statusOne = new LiveDataWrap<>();
    public LiveDataWrap<String> statusTwo = new LiveDataWrap<>();
    public LiveDataWrap<String> statusThree = new LiveDataWrap<>();
    public LiveDataWrap<String> statusFour = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> booleanResult = new LiveDataWrap<>();

    public CommonMatchVM(@NonNull Application application) {
        super(application);
    }

    public void loadSurvey(String matchId){
        onScopeStart(getRxHttp(RxHttp.u(BaseHttpApi.getBaseUrl() + CommonHttpConstant.MATCH_SURVEY_URL))
                .a("matchId", matchId)
                .q(MatchSurvey.class)
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postSurvey, (OnError) this::postSurveyError));
    }
    private void postSurvey(MatchSurvey data) throws Exception {
        survey.setSuccess(data);
    }
    void postSurveyError(ErrorInfo error) throws Exception {
        survey.setError(error.getErrorCode(), error.getErrorMsg());
    }

    public void loadReadStatus(String matchId) {
        // A null or empty id returns without a request, so booleanResult keeps its previous value.
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        onScopeStart(getRxHttp(RxHttp.u(BaseHttpApi.getBaseUrl() + String.format(matchReadUrl, matchId)))
                .q(String.class)
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postBooleanResult, (OnError) this::postBooleanError));
    }
    private void postBooleanResult(String data) throws Exception {
        // Only the text true in any letter case counts; for example TRUE gives true, while 1, an
        // empty body or null give false.
        boolean result = "true".equalsIgnoreCase(data);
        booleanResult.postSuccess(result);
    }
    void postBooleanError(ErrorInfo error) throws Exception {
        booleanResult.setError(error.getErrorCode(), error.getErrorMsg());
    }


    public void loadStatusFour(String id, int leisureSportId, boolean isFollow) {
        String url;
        // isFollow chooses between the add and cancel endpoints; both take the same id and sportId
        // parameters and report into statusFour.
        if(isFollow){
            url = CommonHttpConstant.PLAYER_FOLLOW_ADD_URL;
        }else {
            url = CommonHttpConstant.PLAYER_FOLLOW_CANCEL_URL;
        }
        onScopeStart(getRxHttp(RxHttp.w(BaseHttpApi.getBaseUrl()+url))
                .a("id", id)
                .a("sportId", leisureSportId)
                .p(new ResponseParser<String>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postStatusFour, (OnError) this::postStatusFourError));
    }
    private void postStatusFour(String data) throws Exception {
        statusFour.setSuccess(data);
    }
    void postStatusFourError(ErrorInfo error) throws Exception {
        statusFour.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * The user id comes from LoginManager at call time; on success the type argument, not the
     * response body, is published to integerData, so observers learn which option was voted.
     */
    public void loadInteger(String matchId, int type) {
        onScopeStart(getRxHttp(RxHttp.w(BaseHttpApi.getBaseUrl() + CommonHttpConstant.SET_MATCH_SURVEY_VOTE_URL))
                .a("matchId", matchId)
                .a("userId", LoginManager.getUserIdOrDefault())
                .a("type", type)
                .q(String.class)
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> postInteger(type, data), (OnError) this::postIntegerError));
    }
    private void postInteger(int state, String data) throws Exception {
        integerData.setSuccess(state);
    }
    void postIntegerError(ErrorInfo error) throws Exception {
        integerData.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Follows a match; on success the matchId captured by the lambda is published, so an observer
     * can tell which match changed, and the response body is ignored. loadStatusTwo does the same
     * against the cancel endpoint.
     */
    public void loadStatusOne(int game, String matchId) {
        onScopeStart(getRxHttp(RxHttp.w(BaseHttpApi.getBaseUrl() + CommonHttpConstant.FOLLOW_ADD_URL))
                .a("game", game)
                .a("matchId", matchId)
                .q(String.class)
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data ->postStatusOne(matchId, data), (OnError) this::postStatusOneError));
    }
    private void postStatusOne(String matchId, String data) throws Exception {
        statusOne.setSuccess(matchId);
    }
    void postStatusOneError(ErrorInfo error) throws Exception {
        statusOne.setError(error.getErrorCode(), error.getErrorMsg());
    }

    public void loadStatusTwo(int game, String matchId) {
        onScopeStart(getRxHttp(RxHttp.w(BaseHttpApi.getBaseUrl() + CommonHttpConstant.FOLLOW_CANCEL_URL))
                .a("game", game)
                .a("matchId", matchId)
                .q(String.class)
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> postStatusTwo(matchId, data), (OnError) this::postStatusTwoError));
    }
    private void postStatusTwo(String matchId, String data) throws Exception {
        statusTwo.setSuccess(matchId);
    }
    void postStatusTwoError(ErrorInfo error) throws Exception {
        statusTwo.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Team counterpart of loadStatusFour: isFollow picks the add or cancel endpoint and the
     * response string goes to statusThree.
     */
    public void loadStatusThree(int teamId, int leisureSportId, boolean isFollow) {
        String url;
        if(isFollow){
            url = CommonHttpConstant.TEAM_FOLLOW_ADD_URL;
        }else {
            url = CommonHttpConstant.TEAM_FOLLOW_CANCEL_URL;
        }
        onScopeStart(getRxHttp(RxHttp.w(BaseHttpApi.getBaseUrl()+url))
                .a("id", teamId)
                .a("sportId", leisureSportId)
                .p(new ResponseParser<String>() {})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postStatusThree, (OnError) this::postStatusThreeError));
    }
    private void postStatusThree(String data) throws Exception {
        statusThree.setSuccess(data);
    }
    void postStatusThreeError(ErrorInfo error) throws Exception {
        statusThree.setError(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * 请求比赛信息
     */
    public void loadMatchInfo(String matchId) {
        Logan.log("getMatchInfo", "matchId="+ matchId);
        // Initial loads pass timeRefresh false, so observers can tell them from refreshes
        // requested through fetchMatchInfo with true.
        fetchMatchInfo(matchId, false);
    }

    public void fetchMatchInfo(String matchId, boolean timeRefresh) {
        onScopeStart(getRxHttp(RxHttp.u(BaseHttpApi.getBaseUrl() + CommonHttpConstant.MATCH_DATA_URL))
                .a("matchId", matchId)
                .p(new ResponseParser<MatchInfo>() {})
                .map(new Function<MatchInfo, MatchInfo>() {
                    @Override
                    public MatchInfo apply(MatchInfo matchInfo) throws Exception {
                        // Every parsed response sets the shared static LiveHttpApi.liveType to 7
                        // before any check, which affects all other readers of that field.
                        LiveHttpApi.liveType = 7;
                        // A null value is replaced by a new, empty MatchInfo; that replacement
                        // skips the battleIds default below.
                        if(matchInfo == null){
                            return new MatchInfo();
                        }

                        // Defaults a missing battleIds list to an empty one so consumers can
                        // iterate without a null check.
                        if(matchInfo.getBattleIds() == null){
                            matchInfo.setBattleIds(new ArrayList<>());
                        }

                        matchInfo.getBattleIds();
                        return matchInfo;
                    }
                })
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(matchInfo -> postMatchInfo(timeRefresh, matchInfo), (OnError) error -> postMatchInfoError(timeRefresh, error)));
    }

    private void postMatchInfo(boolean timeRefresh, MatchInfo data) throws Exception {
        Logan.log("getMatchInfo", data);
        if(data != null){
            // The refresh flag is stored on the data and also passed as the LiveDataWrap tag.
            data.setTimeRefresh(timeRefresh);
        }
        matchInfo.setSuccessWithTag(data, timeRefresh);
    }
    void postMatchInfoError(boolean timeRefresh, ErrorInfo error) throws Exception {
        // Errors carry the same timeRefresh tag as successes, so a failed refresh can be told
        // apart from a failed first load.
        Logan.log("getMatchInfo", error);
        matchInfo.setErrorWithTag(error.getErrorCode(), error.getErrorMsg(), timeRefresh);
    }
}
