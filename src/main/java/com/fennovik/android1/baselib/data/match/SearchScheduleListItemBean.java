/*
 * Carries one match found by search, either filled from a reply or built by the constructor from a
 * live-room MatchInfo. The constructor parses MatchInfo's text into numbers and fills both the
 * short and full team names from the same host and guest names. Fields it leaves alone keep Java
 * defaults: false flags, null strings and logos aside from the team ones, and a null timePlayed.
 */
package com.fennovik.android1.baselib.data.match;

public class SearchScheduleListItemBean {
    public int matchId;
    public String guestTeamFullName;
    public String hostTeamFullName;
    public int sportType;
    /**
     * Seconds, not milliseconds: the constructor divides matchDateLong by 1000, e.g. 1700000000000
     * becomes 1700000000.
     */
    private int matchTime;
    /**
     * Kept as the text MatchInfo gives, while status is parsed into an int.
     */
    private String statusCode;
    private String anchorLogo;
    private String jcRound;
    private boolean ishot;
    private long matchDateLong;
    private String leagueName;
    private String leagueColor;
    private String animUrl;
    private String guestTeamLogo;
    private String awayTeamName;
    private Integer homeTeamScore;
    private Integer awayTeamScore;
    private String roundType;
    private int status;
    private boolean hasTips;
    private String leagueLevelColor;
    private boolean hasLive;
    /**
     * Boxed, so it stays null when neither a reply nor the constructor sets it.
     */
    private Long timePlayed;
    private String ods;
    private String hostTeamLogo;
    private boolean hasProphecy;
    private String homeTeamName;
    private int focus;

    public SearchScheduleListItemBean() {
    }

    /** A match found by the search, as the hot-match list shows it. */
    public SearchScheduleListItemBean(com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo info) {
        // A null MatchInfo leaves every field at its default instead of throwing.
        if (info == null) {
            return;
        }
        // Each number here goes through StringParser.parseInt with 0 as its second argument.
        matchId = com.fennovik.android1.baselib.utils.StringParser.parseInt(info.getMatchId(), 0);
        sportType = com.fennovik.android1.baselib.utils.StringParser.parseInt(info.getSportType(), 0);
        homeTeamName = info.getHostTeamName();
        awayTeamName = info.getGuestTeamName();
        // The full names take the same values as the short names, since MatchInfo supplies only
        // one name per team.
        hostTeamFullName = info.getHostTeamName();
        guestTeamFullName = info.getGuestTeamName();
        hostTeamLogo = info.getHostTeamLogo();
        guestTeamLogo = info.getGuestTeamLogo();
        homeTeamScore = com.fennovik.android1.baselib.utils.StringParser.parseInt(info.getHostTeamScore(), 0);
        awayTeamScore = com.fennovik.android1.baselib.utils.StringParser.parseInt(info.getGuestTeamScore(), 0);
        status = com.fennovik.android1.baselib.utils.StringParser.parseInt(info.getStatus(), 0);
        statusCode = info.getStatusCode();
        leagueName = info.getLeagueName();
        // matchDateLong ends up in milliseconds, since the next line divides it by 1000 to get
        // seconds.
        matchDateLong = com.fennovik.android1.baselib.utils.StringParser.parseTime(info.getMatchTime());
        // The cast keeps seconds in an int, which holds values only up to Integer.MAX_VALUE
        // seconds.
        matchTime = (int) (matchDateLong / 1000L);
    }

    public String getAnchorLogo() {
        return anchorLogo;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public Integer getAwayTeamScore() {
        return awayTeamScore;
    }

    public int getFocus() {
        return focus;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public boolean getHasLive() {
        return hasLive;
    }

    public boolean getHasProphecy() {
        return hasProphecy;
    }

    public boolean getHasTips() {
        return hasTips;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public Integer getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public boolean getIshot() {
        return ishot;
    }

    public String getJcRound() {
        return jcRound;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public String getLeagueLevelColor() {
        return leagueLevelColor;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public long getMatchDateLong() {
        return matchDateLong;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getMatchTime() {
        return matchTime;
    }

    public String getOds() {
        return ods;
    }

    public String getRoundType() {
        return roundType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public Long getTimePlayed() {
        return timePlayed;
    }
}
