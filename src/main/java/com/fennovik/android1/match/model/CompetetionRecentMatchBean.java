package com.fennovik.android1.match.model;

import com.chad.library.adapternew.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's match as the server lists it (day and tournament, teams, scores); the view model groups
 * the matches of one day and tournament under the first one, as its header and match rows.
 */
public class CompetetionRecentMatchBean {
    public String matchId;
    public String matchTime;
    public String tournamentName;
    public String homeTeamName;
    public String homeTeamLogo;
    public String homeTeamScore;
    public String awayTeamName;
    public String awayTeamLogo;
    public String awayTeamScore;
    public int status;
    public int hasFollow;
    private transient List<MatchMainInfo> matchMainInfoList;

    /** The group's header row: day and tournament. */
    public HeadTitle getHeadTitle() {
        HeadTitle title = new HeadTitle();
        title.date = matchTime == null ? "" : matchTime.split(" ")[0];
        title.tournamentName = tournamentName;
        return title;
    }

    /** This match as a match row. */
    public MatchMainInfo getMatchMainInfo() {
        MatchMainInfo info = new MatchMainInfo();
        info.matchId = matchId;
        info.matchTime = matchTime;
        info.homeTeamName = homeTeamName;
        info.homeTeamLogo = homeTeamLogo;
        info.homeTeamScore = homeTeamScore;
        info.awayTeamName = awayTeamName;
        info.awayTeamLogo = awayTeamLogo;
        info.awayTeamScore = awayTeamScore;
        info.status = status;
        info.hasFollow = hasFollow;
        return info;
    }

    /** The group's match rows, this match first. */
    public List<MatchMainInfo> getMatchMainInfoList() {
        if (matchMainInfoList == null) {
            matchMainInfoList = new ArrayList<>();
            matchMainInfoList.add(getMatchMainInfo());
        }
        return matchMainInfoList;
    }

    public void addListItem(MatchMainInfo info) {
        getMatchMainInfoList().add(info);
    }

    /** Header row (item type 0). */
    public static class HeadTitle implements MultiItemEntity {
        public String date;
        public String tournamentName;

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /** Match row (item type 1). */
    public static class MatchMainInfo implements MultiItemEntity {
        public String matchId;
        public String matchTime;
        public String homeTeamName;
        public String homeTeamLogo;
        public String homeTeamScore;
        public String awayTeamName;
        public String awayTeamLogo;
        public String awayTeamScore;
        public int status;
        public int hasFollow;

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
