/*
 * Adapts one match for a multi-type list by pairing a MatchScheduleListItemBean with a sport type
 * and implementing MultiItemEntity, so the adapter can choose a layout from getItemType. Schedule
 * data arrives through the first constructor. Search results go through the second, which builds a
 * fresh schedule bean from a SearchScheduleListItemBean. The date and time getters read through
 * match and still work when it is null. matchDateLong is a separate value that only the search
 * constructor or its setter fills, and it stays 0 otherwise.
 */
package com.fennovik.android1.score.data;

import android.util.Log;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.SearchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.score.utils.Constants;

public class HotMatchScoreBean implements MultiItemEntity {
    /**
     * These two item types share one number space with the SportType values that getItemType
     * returns, so they have to stay distinct from those constants.
     */
    public static final int ITEM_TYPE_FOOTBALL_ANIM = 11;
    public static final int ITEM_TYPE_TIME = 10;
    @SerializedName("match")
    public MatchScheduleListItemBean match;
    private long matchDateLong;
    public int sportType = Constants.SportType.FOOTBALL;

    public HotMatchScoreBean(MatchScheduleListItemBean match, int sportType) {
        this.match = match;
        this.sportType = sportType;
    }

    @Override
    public int getItemType() {
        // The animation check runs first and requires football, so a basketball match whose
        // canPlayAnim is true still gets the basketball type; any sport outside the four listed
        // cases, including an unknown value, falls through to 1.
        if (match != null && match.canPlayAnim() && sportType == Constants.SportType.FOOTBALL) {
            // football matches with a playable animation get their own item type
            return ITEM_TYPE_FOOTBALL_ANIM;
        }
        switch (sportType) {
            case Constants.SportType.FOOTBALL:
            case Constants.SportType.BASKETBALL:
            case Constants.SportType.BASEBALL:
            case Constants.SportType.TENNIS:
                return sportType;
        }
        return 1;
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public String getMatchDate() {
        // Yields an empty string when there is no match or its time is 0 or negative; defalutValue
        // then also turns a null from formatDate into an empty string.
        String matchDate = (match != null && match.getMatchTime() > 0) ? TimeUtils.formatDate(match.getMatchTime()) : "";
        return defalutValue(matchDate);
    }

    public long getMatchDateLong() {
        return matchDateLong;
    }

    public long getMatchTime() {
        if (match == null) {
            return 0;
        }
        return match.getMatchTime();
    }

    public int getSportType() {
        return sportType;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public void setMatchDateLong(long matchDateLong) {
        this.matchDateLong = matchDateLong;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * 将比赛搜索的对象转成比分对象，方便公用处理
     */
    public HotMatchScoreBean(SearchScheduleListItemBean bean) {
        // sportType is read outside the try, so a null bean throws here. A failure inside the try
        // is only logged and leaves match null and matchDateLong 0.
        this.sportType = bean.sportType;
        try {
            MatchScheduleListItemBean match = new MatchScheduleListItemBean();
            match.matchId = bean.getMatchId();
            match.animUrl = bean.getAnimUrl();
            match.matchTime = bean.getMatchTime();
            match.hostTeamName = bean.getHomeTeamName();
            match.guestTeamName = bean.getAwayTeamName();
            match.hostTeamScore = bean.getHomeTeamScore();
            match.guestTeamScore = bean.getAwayTeamScore();
            match.status = bean.getStatus();
            match.statusCode = com.fennovik.android1.baselib.utils.StringParser.parseInt(bean.getStatusCode(), 0);
            match.round = bean.getRoundType();
            match.hasHot = bean.getIshot() ? 1 : 0;
            match.hostTeamLogo = bean.getHostTeamLogo();
            match.guestTeamLogo = bean.getGuestTeamLogo();
            match.hasTips = bean.getHasTips() ? 1 : 0;
            match.hasNews = bean.getHasProphecy();
            match.anchorImg = bean.getAnchorLogo();
            match.hasLiveSearch = bean.getHasLive();
            match.leagueName = bean.getLeagueName();
            match.leagueLevelColor = bean.getLeagueLevelColor();
            match.jcRound = bean.getJcRound();
            match.focus = bean.getFocus();
            match.searchOds = bean.getOds();
            match.timePlayed = bean.getTimePlayed();
            match.leagueColor = bean.getLeagueColor();
            this.match = match;
            this.matchDateLong = bean.getMatchDateLong();
        } catch (Exception e) {
            Log.d("justin", "e:" + e.toString());
        }
    }

    private String defalutValue(String value) {
        return value == null ? "" : value;
    }
}
