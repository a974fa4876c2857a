/*
 * Base view model for the match library info screens: it fires requests through a MatchHttpApi and
 * publishes each outcome on its own MutableLiveData as a LiveDataResult, holding either data or an
 * error code and message. Subclasses supply the two converters that turn bar statistics and season
 * team statistics into the lists the views show. loadAllStats and loadAllSurveys each start three
 * requests as a batch and share pendingRequestCount, which every success or failure callback
 * lowers by one through onRequestFinished. requestWithCallback forwards lifecycle subscribe or
 * unsubscribe calls to the api.
 */
package com.fennovik.android1.baselib.api;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.api.data.MatchLibInfo;
import com.fennovik.android1.baselib.api.data.MatchLibInfoBarStat;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.fennovik.android1.baselib.api.data.MatchPlanBean;
import com.fennovik.android1.baselib.api.data.SoccerSurveyDigital;
import com.fennovik.android1.baselib.api.data.SoccerSurveyInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.material.entity.BarInfo;

import java.util.List;

public abstract class BaseMatchLibInfoVM extends BaseViewModel {

    /**
     * Wraps the step from raw bar statistics to rows of BarInfo so the api call can apply it;
     * loadBarStat implements it by delegating to convertBarStat.
     */
    public interface MatchTask {
        List<List<BarInfo>> apply(MatchLibInfoBarStat task);
    }

    /**
     * Subclass hook reached only through the MatchTask built in loadBarStat.
     */
    public abstract List<List<BarInfo>> convertBarStat(MatchLibInfoBarStat task);
    /**
     * Subclass hook called on the success path of loadSeasonTeamStat; it is never given null,
     * since a null response is swapped for an empty MatchLibInfoSeasonTeamStat first.
     */
    public abstract List<MatchLibInfoSeasonTeamStatItem> convertSeasonTeamStat(MatchLibInfoSeasonTeamStat task);

    protected final MatchHttpApi api;

    public MutableLiveData<LiveDataResult<MatchLibInfo>> matchInfoLiveData;
    public MutableLiveData<LiveDataResult<List<List<BarInfo>>>> barStatLiveData;  // 柱状图信息
    public MutableLiveData<LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>>> seasonTeamStatLiveData;

    // 正在进行中的请求数
    protected int pendingRequestCount = 0;

    public MutableLiveData<LiveDataResult<List<MatchPlanBean>>> matchPlanLiveData;  // 赛程 可能有多条
    public MutableLiveData<LiveDataResult<SoccerSurveyDigital>> surveyDigitalLiveData;  // 简数据
    public MutableLiveData<LiveDataResult<SoccerSurveyInfo>> surveyInfoLiveData;

    /**
     * Creates the api client and every LiveData up front, so observers can attach before any load
     * call and none of these fields is null.
     */
    public BaseMatchLibInfoVM(@NonNull Application application) {
        super(application);

        api = new MatchHttpApi();
        matchInfoLiveData = new MutableLiveData<>();
        barStatLiveData = new MutableLiveData<>();
        seasonTeamStatLiveData = new MutableLiveData<>();

        matchPlanLiveData = new MutableLiveData<>();
        surveyDigitalLiveData = new MutableLiveData<>();
        surveyInfoLiveData = new MutableLiveData<>();
    }

    /**
     * Each load method follows the same pattern: lower the pending count first, then wrap the
     * payload, or the error code and message, in a fresh LiveDataResult and set it on the matching
     * LiveData.
     */
    private void loadSurveyDigital(String leagueId) {
        onScopeStart(api.getSoccerSurveyDigital(leagueId, new ScopeCallback<SoccerSurveyDigital>(this) {
            @Override
            public void onSuccess(SoccerSurveyDigital data) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                result.setData(data);
                surveyDigitalLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyDigital> result = new LiveDataResult<>();
                result.setError(code, msg);
                surveyDigitalLiveData.setValue(result);
            }
        }));
    }

    private void loadSurveyInfo(String leagueId) {
        onScopeStart(api.getSoccerSurveyInfo(leagueId, new ScopeCallback<SoccerSurveyInfo>(this) {
            @Override
            public void onSuccess(SoccerSurveyInfo data) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                result.setData(data);
                surveyInfoLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                onRequestFinished();
                LiveDataResult<SoccerSurveyInfo> result = new LiveDataResult<>();
                result.setError(code, msg);
                surveyInfoLiveData.setValue(result);
            }
        }));
    }

    /**
     * The api receives both a MatchTask and a callback typed for the converted rows, so conversion
     * goes through convertBarStat and the callback handles List<List<BarInfo>> rather than the raw
     * MatchLibInfoBarStat.
     */
    public void loadBarStat(String leagueId) {
        onScopeStart(api.getMatchLibInfoBarStat(leagueId, new MatchTask() {
            @Override
            public List<List<BarInfo>> apply(MatchLibInfoBarStat task) {
                return convertBarStat(task);
            }
        } ,new ScopeCallback<List<List<BarInfo>>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                onRequestFinished();
                LiveDataResult<List<List<BarInfo>>> result = new LiveDataResult<>();
                result.setError(code, msg);
                barStatLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<List<BarInfo>> data) {
                onRequestFinished();
                LiveDataResult<List<List<BarInfo>>> result = new LiveDataResult<>();
                result.setData(data);
                barStatLiveData.setValue(result);
            }
        }));
    }

    public void loadMatchInfo(String leagueId) {
        onScopeStart(api.getMatchLibInfo(leagueId, new ScopeCallback<MatchLibInfo>(this) {
            @Override
            public void onSuccess(MatchLibInfo data) {
                onRequestFinished();
                LiveDataResult<MatchLibInfo> result = new LiveDataResult<>();
                result.setData(data);
                matchInfoLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                onRequestFinished();
                LiveDataResult<MatchLibInfo> result = new LiveDataResult<>();
                result.setError(code, msg);
                matchInfoLiveData.setValue(result);
            }
        }));
    }

    public void loadMatchPlan(String leagueId) {
        onScopeStart(api.getSoccerSurveySchedule(leagueId, new ScopeCallback<List<MatchPlanBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                onRequestFinished();
                LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                result.setError(code, msg);
                matchPlanLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchPlanBean> data) {
                onRequestFinished();
                LiveDataResult<List<MatchPlanBean>> result = new LiveDataResult<>();
                result.setData(data);
                matchPlanLiveData.setValue(result);
            }
        }));
    }

    /**
     * Converts the response on success, unlike the other loaders, which publish it as received.
     */
    public void loadSeasonTeamStat(String scheduleTournamentId) {
        onScopeStart(api.getMatchLibSeasonTeamStat(scheduleTournamentId, new ScopeCallback<MatchLibInfoSeasonTeamStat>(this) {

            @Override
            public void onSuccess(MatchLibInfoSeasonTeamStat data) {
                onRequestFinished();
                LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> result = new LiveDataResult<>();
                // A null body becomes an empty stat object, so the converter always gets an
                // instance and observers see a data result, not an error.
                if (data == null) {
                    data = new MatchLibInfoSeasonTeamStat();
                }
                result.setData(convertSeasonTeamStat(data));
                seasonTeamStatLiveData.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                onRequestFinished();
                LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> result = new LiveDataResult<>();
                result.setError(code, msg);
                seasonTeamStatLiveData.setValue(result);
            }
        }));
    }

    /**
     * True while fewer than three requests are counted as pending; after a batch sets the count to
     * 3, one finished request brings it to 2 and the next batch may start, resetting it to 3 while
     * two earlier requests are still open.
     */
    public boolean isReadyToLoad() {
        return pendingRequestCount < 3;
    }

    public void loadAllStats(String leagueId) {
        if (!isReadyToLoad()) {
            return;
        }

        // Set before the three loads are fired so that each of their callbacks takes one off this
        // value; the same counter is shared with loadAllSurveys.
        pendingRequestCount = 3;
        loadMatchInfo(leagueId);
        loadBarStat(leagueId);
        loadSeasonTeamStat(leagueId);
    }

    public void loadAllSurveys(String leagueId) {
        if (!isReadyToLoad()) {
            return;
        }

        pendingRequestCount = 3;
        loadMatchPlan(leagueId);
        loadSurveyDigital(leagueId);
        loadSurveyInfo(leagueId);
    }

    /**
     * hot true subscribes the callback for the league through the api, false unsubscribes it; the
     * view model keeps no record of either.
     */
    public void requestWithCallback(boolean hot, String leagueId, LifecycleCallback<String> callback) {
        if (hot) {
            api.subscribeLifecycle(leagueId, callback);
        } else {
            api.unsubscribeLifecycle(leagueId, callback);
        }
    }

    /**
     * Has no floor, so calling a single load method outside a batch takes the count below zero,
     * which keeps isReadyToLoad true.
     */
    protected void onRequestFinished() {
        pendingRequestCount --;
    }
}
