/*
 * Fetches three kinds of head-to-head data for one match: recent records, goal distribution and
 * standings records. Each is posted to its own LiveDataWrap field. setMatchInfo must be called
 * before any load method, because each of them reads the team, league, match and season ids from
 * matchInfo to build a string request map. A successful response with a null body is turned into
 * an error with code Integer.MIN_VALUE and a fallback string resource. Every error is posted and
 * also logged.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.entity.GoalDistributeResult;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.TeamIntegralRecord;
import com.fennovik.android1.baselib.api.entity.TeamRecentRecord;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.R;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.utils.LogUtil;

/**
 * 足球比较
 */
public class FBComparatorVM extends BaseViewModel {
    protected MatchHttpApi api = new MatchHttpApi();
    protected MatchTeamInfo matchInfo;
    public LiveDataWrap<GoalDistributeResult> goalDistribution = new LiveDataWrap<>();
    public LiveDataWrap<TeamRecentRecord> recentRecord = new LiveDataWrap<>();
    public LiveDataWrap<TeamIntegralRecord> integralRecord = new LiveDataWrap<>();

    public FBComparatorVM(@NonNull Application application) {
        super(application);
    }

    /**
     * maxCount is sent as "size" and withAllCup as "fixed". When withSameCup is false, the league
     * filter is sent as an empty string rather than left out.
     */
    public void loadRecentRecords(int maxCount, boolean withAllCup, boolean withSameCup) {
        Map<String, String> map = new HashMap<>();
        map.put("awayTeamId", matchInfo.getGuestTeamId());
        map.put("homeTeamId", matchInfo.getHostTeamId());
        map.put("fixed", String.valueOf(withAllCup));
        if (withSameCup) {
            map.put("leagueId", matchInfo.getLeagueId());
        } else {
            map.put("leagueId", "");
        }
        map.put("matchId", matchInfo.getMatchId());
        map.put("size", String.valueOf(maxCount));
        api.getTeamRecentRecords(map, new ScopeCallback<TeamRecentRecord>(this) {
            @Override
            public void onSuccess(TeamRecentRecord data) {
                if (data != null) {
                    recentRecord.setSuccess(data);
                } else {
                    // Routes through onFailed so a null body is posted and logged the same way as
                    // a server error.
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                recentRecord.setError(errCode, errMsg);
                LogUtil.b(String.format("errCode:%s, errMsg:%s", errCode, errMsg));
            }
        });
    }

    /**
     * equalTeam is sent as "isSameGuestHost". This request uses the keys "hostTeamId" and
     * "guestTeamId", while the other two use "homeTeamId" and "awayTeamId".
     */
    public void loadGoalDistribution(boolean equalTeam) {
        Map<String, String> map = new HashMap<>();
        map.put("guestTeamId", matchInfo.getGuestTeamId());
        map.put("hostTeamId", matchInfo.getHostTeamId());
        map.put("isSameGuestHost", String.valueOf(equalTeam));
        map.put("matchId", matchInfo.getMatchId());
        map.put("leagueId", matchInfo.getLeagueId());
        map.put("seasonId", matchInfo.getSeasonId());
        api.getGoalDistribute(map, new ScopeCallback<GoalDistributeResult>(this) {
            @Override
            public void onSuccess(GoalDistributeResult data) {
                if (data != null) {
                    goalDistribution.setSuccess(data);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                goalDistribution.setError(errCode, errMsg);
                LogUtil.b(String.format("errCode:%s, errMsg:%s", errCode, errMsg));
            }
        });
    }

    /**
     * Asks for standings records with "side" set to "all" for the match's league and season.
     */
    public void loadIntegralRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("awayTeamId", matchInfo.getGuestTeamId());
        map.put("homeTeamId", matchInfo.getHostTeamId());
        map.put("leagueId", matchInfo.getLeagueId());
        map.put("matchId", matchInfo.getMatchId());

        map.put("seasonId", matchInfo.getSeasonId());
        map.put("side", "all");
        api.getTeamIntegralRecord(map, new ScopeCallback<TeamIntegralRecord>(this) {
            @Override
            public void onSuccess(TeamIntegralRecord data) {
                if (data != null) {
                    integralRecord.setSuccess(data);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                integralRecord.setError(errCode, errMsg);
                LogUtil.b(String.format("errCode:%s, errMsg:%s", errCode, errMsg));
            }
        });
    }

    /**
     * Only stores the reference; nothing is reloaded, so callers must call the load methods again
     * after changing the match.
     */
    public void setMatchInfo(MatchTeamInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
