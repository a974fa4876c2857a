/*
 * Carries one match row of the schedule lists: the fields for teams, scores, state, league, odds,
 * cards and periods, plus private state that changes only through its setters. status and
 * statusCode follow the codes ConstantStatusCode reads, and its getSCString turns them, with the
 * played time and added minutes, into the row's state label. Scores and current-disk values are
 * Integer, so a score that is not set stays null rather than 0. initLegelColor fills the level
 * colour from leagueColor, so it belongs after both colours are set.
 */
package com.fennovik.android1.baselib.data.match;

import com.fennovik.android1.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;

public class MatchScheduleListItemBean {
    /**
     * Compared with the Constants.SportType values, which decide how statusCode is read (football
     * minutes, basketball quarters, tennis and baseball sets from 301).
     */
    public int sportType;
    public int matchId;
    public int focus;
    public String animUrl;
    /**
     * getSCString treats the start time it is given as epoch milliseconds and shows it as HH:mm
     * before kick-off.
     */
    public long matchTime;
    public String hostTeamName;
    public String guestTeamName;
    /**
     * Boxed, so a score that is not set stays null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer hostTeamScore;
    public Integer guestTeamScore;
    /**
     * 1 not started, 2 going, 3 finished, 4 abnormal; getSCString checks this before statusCode,
     * so statusCode only counts while the match is going.
     */
    public int status;
    public int statusCode;
    public String round;
    public int hasHot;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public int hasTips;
    public boolean hasNews;
    public String anchorImg;
    public boolean hasLiveSearch;
    public String leagueName;
    /**
     * May be null or empty; initLegelColor then copies leagueColor into it.
     */
    public String leagueLevelColor;
    public String jcRound;
    public String searchOds;
    /**
     * Seconds played; getSCString makes minute 2100 / 60 + 1 = 36 of it, capped at 45, 90 or 120
     * by the period.
     */
    public long timePlayed;
    public String leagueColor;
    public String leagueId;
    /**
     * Holds the yellow card, red card and corner counts per side.
     */
    public MatchScheduleTodayStatsResponseItemBean penalty;
    public MatchScheduleIncrementBean incrementBean;
    public String hostTeamFullName;
    public String guestTeamFullName;
    public String enHostTeamName;
    public String enGuestTeamName;
    public boolean isScorePush;
    public String tcLeagueName;
    public String enLeagueName;
    public int level;
    public int hostCorner;
    public int guestCorner;
    public String hostHalfScore;
    public String guestHalfScore;
    public String statusLable;
    public String guestTeamRank;
    public String hostTeamRank;
    public String tcHostTeamName;
    public String tcGuestTeamName;
    public MatchEventBean matchEventBean;
    /**
     * adO is public and read directly, while ods is private and read through getOds; nothing here
     * keeps the two the same.
     */
    public MatchOdsBean adO;
    public String homeTeamNormalScore;
    public String awayTeamNormalScore;
    public MatchScheduleTodayPeriodBean period;
    public String guestGameScore;
    public String hostGameScore;
    /**
     * Boxed like the scores, so it is null when not set.
     */
    public Integer hostCurrentDisk;
    public Integer guestCurrentDisk;
    public int side;
    public String leagueLogo;
    public String seasonId;
    public String groupId;
    public String fontColor;
    public int hasAnchor;
    public String anchorId;
    public boolean hasLive;
    public boolean hasVid;
    private boolean finished;
    private boolean abnormal;
    private int hotValue;
    private int firstChar;
    /**
     * Added minutes as text; getSCString appends it only once the minute reaches its cap, e.g.
     * 2900 seconds in the first half caps at 45 and with "2" shows "45+2", and it ignores null, ""
     * and "0".
     */
    private String timeInjuryAdd;
    private boolean numberOrChar;
    /**
     * Set from outside; isOverTime returns this stored flag and does not work it out from
     * statusCode.
     */
    private boolean overTime;
    private String awayStatus;
    private boolean hasAnimLive;
    private boolean hasVideoLive;
    private String allLeagueName;
    private boolean playing;
    private MatchOdsBean ods;
    private boolean waiting;
    private String hostStatus;

    public boolean isAbnormal() {
        return abnormal;
    }

    public String getAllLeagueName() {
        return allLeagueName;
    }

    public void setAllLeagueName(String allLeagueName) {
        this.allLeagueName = allLeagueName;
    }

    public String getAnchorImg() {
        return anchorImg;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getAwayStatus() {
        return awayStatus;
    }

    public void setAwayStatus(String awayStatus) {
        this.awayStatus = awayStatus;
    }

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public String getEnLeagueName() {
        return enLeagueName;
    }

    public void setEnLeagueName(String enLeagueName) {
        this.enLeagueName = enLeagueName;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getFirstChar() {
        return firstChar;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public Integer getGuestCurrentDisk() {
        return guestCurrentDisk;
    }

    public void setGuestGameScore(String guestGameScore) {
        this.guestGameScore = guestGameScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public Integer getGuestTeamScore() {
        return guestTeamScore;
    }

    public int getHasAnchor() {
        return hasAnchor;
    }

    public boolean isHasAnimLive() {
        return hasAnimLive;
    }

    public int getHasHot() {
        return hasHot;
    }

    public boolean getHasLive() {
        return hasLive;
    }

    public int getHasTips() {
        return hasTips;
    }

    public boolean isHasVideoLive() {
        return hasVideoLive;
    }

    public Integer getHostCurrentDisk() {
        return hostCurrentDisk;
    }

    public void setHostGameScore(String hostGameScore) {
        this.hostGameScore = hostGameScore;
    }

    public String getHostStatus() {
        return hostStatus;
    }

    public void setHostStatus(String hostStatus) {
        this.hostStatus = hostStatus;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public Integer getHostTeamScore() {
        return hostTeamScore;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public String getJcRound() {
        return jcRound;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public int getMatchId() {
        return matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public boolean isNumberOrChar() {
        return numberOrChar;
    }

    public MatchOdsBean getOds() {
        return ods;
    }

    public boolean isOverTime() {
        return overTime;
    }

    public MatchScheduleTodayStatsResponseItemBean getPenalty() {
        return penalty;
    }

    public MatchScheduleTodayPeriodBean getPeriod() {
        return period;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getSearchOds() {
        return searchOds;
    }

    public int getSide() {
        return side;
    }

    public int getSportType() {
        return sportType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes status alone; statusCode, the flags and statusLable keep their old values until they
     * are set too.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusLable(String statusLable) {
        this.statusLable = statusLable;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public String getTcLeagueName() {
        return tcLeagueName;
    }

    public String getTimeInjuryAdd() {
        return timeInjuryAdd;
    }

    public void setTimeInjuryAdd(String timeInjuryAdd) {
        this.timeInjuryAdd = timeInjuryAdd;
    }

    /**
     * Returns the primitive field boxed as a Long, so the result is never null.
     */
    public Long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public boolean isWaiting() {
        return waiting;
    }

    /**
     * playing, finished and abnormal are separate flags; setting one neither clears the others nor
     * changes status.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }

    public void setNumberOrChar(boolean numberOrChar) {
        this.numberOrChar = numberOrChar;
    }

    public void setFirstChar(int firstChar) {
        this.firstChar = firstChar;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    /** Whether the row can open the match's animated live view. */
    public boolean canPlayAnim() {
        // Reads only hasAnimLive; animUrl is not checked.
        return hasAnimLive;
    }

    /** The league's level colour falls back to its own colour. */
    public void initLegelColor() {
        // Only a null or empty level colour is replaced; a set one is kept, and if leagueColor is
        // null too the field stays null.
        if (leagueLevelColor == null || leagueLevelColor.isEmpty()) {
            leagueLevelColor = leagueColor;
        }
    }
    /**
     * Accepts null, which leaves the row with no score for that side.
     */
    public void setHostTeamScore(Integer hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setGuestTeamScore(Integer guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHostCurrentDisk(Integer hostCurrentDisk) {
        this.hostCurrentDisk = hostCurrentDisk;
    }

    public void setGuestCurrentDisk(Integer guestCurrentDisk) {
        this.guestCurrentDisk = guestCurrentDisk;
    }

    public void setSide(int side) {
        this.side = side;
    }
}
