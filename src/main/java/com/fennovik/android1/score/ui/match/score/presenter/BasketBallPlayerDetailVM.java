/*
 * Loads the parts of a basketball player's detail page. Each load method asks MatchHttpApi for one
 * kind of data, hands the returned request to onScopeStart, and its callback wraps the outcome in
 * a LiveDataResult set on one matching public MutableLiveData field for the page to observe. Both
 * a failure and a null success payload end as an error result with code -1, and the text falls
 * back to a generic network-error message when the server sends none. The fields are separate, so
 * loads can run in any order, and each call replaces only its own field's last value.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerCareerStat;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerInfo;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerMatch;
import com.fennovik.android1.baselib.api.data.FootballPlayerAbility;
import com.fennovik.android1.baselib.api.data.FootballPlayerTransferRecord;
import com.fennovik.android1.baselib.api.data.MatchLibTeamSeason;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;

import java.util.List;

public class BasketBallPlayerDetailVM extends BaseViewModel {

    /**
     * One API client per view model, used by every load method below.
     */
    private MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * Holds the last basic-info result from loadPlayerInfo, either data or an error.
     */
    public MutableLiveData<LiveDataResult<BasketBallPlayerInfo>> playerInfo = new MutableLiveData<>();

    /**
     * Set only by loadAbility; the type is the ability model the API returns for this request.
     */
    public MutableLiveData<LiveDataResult<FootballPlayerAbility>> ability = new MutableLiveData<>();

    /**
     * Holds the last career-stats list from loadCareerStats.
     */
    public MutableLiveData<LiveDataResult<List<BasketBallPlayerCareerStat>>> careerStats = new MutableLiveData<>();

    /**
     * Holds the last match list from loadMatches for the season that was requested.
     */
    public MutableLiveData<LiveDataResult<List<BasketBallPlayerMatch>>> matches = new MutableLiveData<>();

    /**
     * Set only by loadTransferRecord.
     */
    public MutableLiveData<LiveDataResult<FootballPlayerTransferRecord>> transferRecord = new MutableLiveData<>();

    /**
     * Holds the last season list from loadTeamSeasons.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibTeamSeason>>> teamSeasons = new MutableLiveData<>();

    public BasketBallPlayerDetailVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes playerId, rebuild and subType straight to the API; the outcome lands in careerStats.
     */
    public void loadCareerStats(String playerId, boolean rebuild, int subType) {
        onScopeStart(httpApi.getPlayerCareerStats(playerId, rebuild, subType, new ScopeCallback<List<BasketBallPlayerCareerStat>>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<List<BasketBallPlayerCareerStat>> result = new LiveDataResult<>();
                // The server's code is not passed on: the error always carries -1, and an empty or
                // null message becomes the generic network-error text.
                result.setError(-1, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                careerStats.setValue(result);
            }

            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> data) {
                // A null payload counts as a failure, so observers never get a success that holds
                // no data.
                if (data != null) {
                    LiveDataResult<List<BasketBallPlayerCareerStat>> result = new LiveDataResult<>();
                    result.setData(data);
                    careerStats.setValue(result);
                } else {
                    // The empty message here makes onFailed use the fallback text, so a null
                    // payload shows as (-1, generic network-error message).
                    onFailed(-1, "");
                }
            }
        }));
    }

    /**
     * Same pattern as loadCareerStats, with the outcome in playerInfo.
     */
    public void loadPlayerInfo(String playerId, boolean rebuild) {
        onScopeStart(httpApi.getPlayerInfo(playerId, rebuild, new ScopeCallback<BasketBallPlayerInfo>(this) {
            @Override
            public void onSuccess(BasketBallPlayerInfo data) {
                if (data != null) {
                    LiveDataResult<BasketBallPlayerInfo> result = new LiveDataResult<>();
                    result.setData(data);
                    playerInfo.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<BasketBallPlayerInfo> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                playerInfo.setValue(result);
            }
        }));
    }

    /**
     * The season argument picks which matches are loaded; the outcome lands in matches.
     */
    public void loadMatches(String playerId, String season, boolean rebuild) {
        onScopeStart(httpApi.getPlayerMatches(playerId, season, rebuild, new ScopeCallback<List<BasketBallPlayerMatch>>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<List<BasketBallPlayerMatch>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                matches.setValue(result);
            }

            @Override
            public void onSuccess(List<BasketBallPlayerMatch> data) {
                if (data != null) {
                    LiveDataResult<List<BasketBallPlayerMatch>> result = new LiveDataResult<>();
                    result.setData(data);
                    matches.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }

    /**
     * Unlike the other loads this one takes no rebuild flag; the outcome lands in transferRecord.
     */
    public void loadTransferRecord(String playerId) {
        onScopeStart(httpApi.getPlayerTransferRecord(playerId, new ScopeCallback<FootballPlayerTransferRecord>(this) {
            @Override
            public void onSuccess(FootballPlayerTransferRecord data) {
                if (data != null) {
                    LiveDataResult<FootballPlayerTransferRecord> result = new LiveDataResult<>();
                    result.setData(data);
                    transferRecord.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<FootballPlayerTransferRecord> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                transferRecord.setValue(result);
            }
        }));
    }

    /**
     * Takes only the player id; the outcome lands in ability.
     */
    public void loadAbility(String playerId) {
        onScopeStart(httpApi.getPlayerAbility(playerId, new ScopeCallback<FootballPlayerAbility>(this) {
            @Override
            public void onSuccess(FootballPlayerAbility data) {
                if (data != null) {
                    LiveDataResult<FootballPlayerAbility> result = new LiveDataResult<>();
                    result.setData(data);
                    ability.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<FootballPlayerAbility> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                ability.setValue(result);
            }
        }));
    }

    /**
     * Asks for the player's recent match seasons; the outcome lands in teamSeasons.
     */
    public void loadTeamSeasons(String playerId, boolean rebuild) {
        onScopeStart(httpApi.queryPlayerRecentMatchSeasons(playerId, rebuild, new ScopeCallback<List<MatchLibTeamSeason>>(this) {
            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<List<MatchLibTeamSeason>> result = new LiveDataResult<>();
                result.setError(-1, TextUtils.isEmpty(errorMsg) ? "网络异常,请稍后再试" : errorMsg);
                teamSeasons.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibTeamSeason> data) {
                if (data != null) {
                    LiveDataResult<List<MatchLibTeamSeason>> result = new LiveDataResult<>();
                    result.setData(data);
                    teamSeasons.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        }));
    }
}
