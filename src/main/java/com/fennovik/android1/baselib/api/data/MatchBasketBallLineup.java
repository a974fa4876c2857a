/*
 * Holds one basketball match's lineup response as Gson maps it. Host and guest sides each carry
 * coach, formation with win, draw and lose history counts, market value, team identity, score,
 * event list and player lineup list. Match-wide values cover id, two time fields, referee,
 * stadium, sport and winner. Gson writes the fields straight from the annotated JSON keys without
 * calling setters, so the setters serve only code that builds or edits the object by hand. Every
 * accessor returns its field unchanged except getMatchTimeTimestamp, which converts stored text to
 * a long on each call.
 */
package com.fennovik.android1.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.StringParser;

import java.util.List;

/**
 * 篮球阵容数据
 */

public class MatchBasketBallLineup {

    /**
     * Ids and counts are primitive ints, so a key missing from the JSON leaves 0 rather than null,
     * and a sent 0 cannot be told apart from a missing value.
     */
    @SerializedName("guestCoachId")
    private int guestCoachId;
    @SerializedName("guestCoachName")
    private String guestCoachName;
    @SerializedName("guestCoachPic")
    private String guestCoachPic;
    /**
     * Event lists stay null when the key is absent or null in the JSON, so callers must check
     * before iterating.
     */
    @SerializedName("guestEventList")
    private List<MatchLineupEventItem> guestEventList;
    @SerializedName("guestFormation")
    private String guestFormation;
    /**
     * The three history counts per side are separate ints with no total kept here; a rate must be
     * worked out by the caller, e.g. 6 wins, 2 draws and 2 losses gives 6 of 10.
     */
    @SerializedName("guestFormationHistoryDrawNum")
    private int guestFormationHistoryDrawNum;
    @SerializedName("guestFormationHistoryLoseNum")
    private int guestFormationHistoryLoseNum;
    @SerializedName("guestFormationHistoryWinNum")
    private int guestFormationHistoryWinNum;
    /**
     * Market value is kept as the text sent, so any numeric comparison needs parsing by the
     * caller.
     */
    @SerializedName("guestMarketValue")
    private String guestMarketValue;
    @SerializedName("guestTeamId")
    private int guestTeamId;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    /**
     * Scores are strings, so as text "9" sorts after "10"; parse them before comparing.
     */
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    /**
     * hasLineup is text, not a boolean; callers test its string value, and it is null when the key
     * is absent.
     */
    @SerializedName("hasLineup")
    private String hasLineup;
    @SerializedName("hostCoachId")
    private int hostCoachId;
    @SerializedName("hostCoachName")
    private String hostCoachName;
    @SerializedName("hostCoachPic")
    private String hostCoachPic;
    @SerializedName("hostEventList")
    private List<MatchLineupEventItem> hostEventList;
    @SerializedName("hostFormation")
    private String hostFormation;
    @SerializedName("hostFormationHistoryDrawNum")
    private int hostFormationHistoryDrawNum;
    @SerializedName("hostFormationHistoryLoseNum")
    private int hostFormationHistoryLoseNum;
    @SerializedName("hostFormationHistoryWinNum")
    private int hostFormationHistoryWinNum;
    @SerializedName("hostMarketValue")
    private String hostMarketValue;
    @SerializedName("hostTeamId")
    private int hostTeamId;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    @SerializedName("id")
    private int id;
    /**
     * matchTime is read as a JSON number, while matchTimeTimestamp below is stored as a string and
     * converted only when read.
     */
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("matchTimeTimestamp")
    private String matchTimeTimestamp;

    /**
     * @return 篮球客队阵容
     */
    public List<MatchLineupItemBean> getGuestTeamMatchLineupList() {
        // Returns the stored list itself, so edits through it change this object; it is null until
        // Gson or the setter fills it.
        return guestTeamMatchLineupList;
    }

    public void setGuestTeamMatchLineupList(List<MatchLineupItemBean> guestTeamMatchLineupList) {
        this.guestTeamMatchLineupList = guestTeamMatchLineupList;
    }

    public List<MatchLineupItemBean> getHostTeamMatchLineupList() {
        return hostTeamMatchLineupList;
    }

    public void setHostTeamMatchLineupList(List<MatchLineupItemBean> hostTeamMatchLineupList) {
        this.hostTeamMatchLineupList = hostTeamMatchLineupList;
    }

    /**
     * These two lineup fields sit below their accessors; neither Java nor Gson depends on
     * declaration order, so moving them changes nothing.
     */
    @SerializedName("guestTeamMatchLineupList")
    private List<MatchLineupItemBean> guestTeamMatchLineupList;

    @SerializedName("hostTeamMatchLineupList")
    private List<MatchLineupItemBean> hostTeamMatchLineupList;
    /**
     * A single player name kept at match level, apart from the per-side lineup lists.
     */
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("refereeId")
    private int refereeId;
    @SerializedName("refereeName")
    private String refereeName;
    @SerializedName("sportId")
    private int sportId;
    /**
     * Typed Object, so Gson stores whatever JSON type arrives: a number comes back as a Double (12
     * becomes 12.0), a string as a String; check the runtime type before casting.
     */
    @SerializedName("stadiumId")
    private Object stadiumId;
    @SerializedName("stadiumName")
    private String stadiumName;
    /**
     * Read as an int; absent from the JSON it is 0.
     */
    @SerializedName("winner")
    private int winner;

    public int getGuestCoachId() {
        return guestCoachId;
    }

    public String getGuestCoachName() {
        return guestCoachName;
    }

    public String getGuestCoachPic() {
        return guestCoachPic;
    }

    /**
     * Returns the stored list reference, not a copy, and may return null.
     */
    public List<MatchLineupEventItem> getGuestEventList() {
        return guestEventList;
    }

    public String getGuestFormation() {
        return guestFormation;
    }

    public int getGuestFormationHistoryDrawNum() {
        return guestFormationHistoryDrawNum;
    }

    public int getGuestFormationHistoryLoseNum() {
        return guestFormationHistoryLoseNum;
    }

    public int getGuestFormationHistoryWinNum() {
        return guestFormationHistoryWinNum;
    }

    public String getGuestMarketValue() {
        return guestMarketValue;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }



    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getHasLineup() {
        return hasLineup;
    }

    public int getHostCoachId() {
        return hostCoachId;
    }

    public String getHostCoachName() {
        return hostCoachName;
    }

    public String getHostCoachPic() {
        return hostCoachPic;
    }

    public List<MatchLineupEventItem> getHostEventList() {
        return hostEventList;
    }

    public String getHostFormation() {
        return hostFormation;
    }

    public int getHostFormationHistoryDrawNum() {
        return hostFormationHistoryDrawNum;
    }

    public int getHostFormationHistoryLoseNum() {
        return hostFormationHistoryLoseNum;
    }

    public int getHostFormationHistoryWinNum() {
        return hostFormationHistoryWinNum;
    }

    public String getHostMarketValue() {
        return hostMarketValue;
    }

    public int getHostTeamId() {
        return hostTeamId;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public int getId() {
        return id;
    }

    public long getMatchTime() {
        return matchTime;
    }

    /**
     * Parses the stored text through StringParser.parseLong on every call; the getter returns long
     * while the setter takes String, so a value read here must be turned back into text before it
     * is set again.
     */
    public long getMatchTimeTimestamp() {
        return StringParser.parseLong(matchTimeTimestamp);
    }

    public String getPlayerName() {
        return playerName;
    }

    public int getRefereeId() {
        return refereeId;
    }

    public String getRefereeName() {
        return refereeName;
    }

    public int getSportId() {
        return sportId;
    }

    /**
     * Returns the untyped value as Gson stored it.
     */
    public Object getStadiumId() {
        return stadiumId;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public int getWinner() {
        return winner;
    }

    /**
     * Each setter overwrites one field only; nothing keeps host and guest sides, or matchTime and
     * matchTimeTimestamp, consistent with each other.
     */
    public void setGuestCoachId(int guestCoachId) {
        this.guestCoachId = guestCoachId;
    }

    public void setGuestCoachName(String guestCoachName) {
        this.guestCoachName = guestCoachName;
    }

    public void setGuestCoachPic(String guestCoachPic) {
        this.guestCoachPic = guestCoachPic;
    }

    public void setGuestEventList(List<MatchLineupEventItem> guestEventList) {
        this.guestEventList = guestEventList;
    }

    public void setGuestFormation(String guestFormation) {
        this.guestFormation = guestFormation;
    }

    public void setGuestFormationHistoryDrawNum(int guestFormationHistoryDrawNum) {
        this.guestFormationHistoryDrawNum = guestFormationHistoryDrawNum;
    }

    public void setGuestFormationHistoryLoseNum(int guestFormationHistoryLoseNum) {
        this.guestFormationHistoryLoseNum = guestFormationHistoryLoseNum;
    }

    public void setGuestFormationHistoryWinNum(int guestFormationHistoryWinNum) {
        this.guestFormationHistoryWinNum = guestFormationHistoryWinNum;
    }

    public void setGuestMarketValue(String guestMarketValue) {
        this.guestMarketValue = guestMarketValue;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }



    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setGuestTeamScore(String guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public void setHasLineup(String hasLineup) {
        this.hasLineup = hasLineup;
    }

    public void setHostCoachId(int hostCoachId) {
        this.hostCoachId = hostCoachId;
    }

    public void setHostCoachName(String hostCoachName) {
        this.hostCoachName = hostCoachName;
    }

    public void setHostCoachPic(String hostCoachPic) {
        this.hostCoachPic = hostCoachPic;
    }

    public void setHostEventList(List<MatchLineupEventItem> hostEventList) {
        this.hostEventList = hostEventList;
    }

    public void setHostFormation(String hostFormation) {
        this.hostFormation = hostFormation;
    }

    public void setHostFormationHistoryDrawNum(int hostFormationHistoryDrawNum) {
        this.hostFormationHistoryDrawNum = hostFormationHistoryDrawNum;
    }

    public void setHostFormationHistoryLoseNum(int hostFormationHistoryLoseNum) {
        this.hostFormationHistoryLoseNum = hostFormationHistoryLoseNum;
    }

    public void setHostFormationHistoryWinNum(int hostFormationHistoryWinNum) {
        this.hostFormationHistoryWinNum = hostFormationHistoryWinNum;
    }

    public void setHostMarketValue(String hostMarketValue) {
        this.hostMarketValue = hostMarketValue;
    }

    public void setHostTeamId(int hostTeamId) {
        this.hostTeamId = hostTeamId;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setHostTeamScore(String hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Stores the raw text; its numeric form exists only when getMatchTimeTimestamp runs.
     */
    public void setMatchTimeTimestamp(String matchTimeTimestamp) {
        this.matchTimeTimestamp = matchTimeTimestamp;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setRefereeId(int refereeId) {
        this.refereeId = refereeId;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    /**
     * Accepts any object, matching the untyped field.
     */
    public void setStadiumId(Object stadiumId) {
        this.stadiumId = stadiumId;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }
}
