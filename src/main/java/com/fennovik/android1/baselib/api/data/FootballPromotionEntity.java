/*
 * Gson-mapped record of one matchup between two teams in a promotion structure, holding each
 * side's name, logo, id, score and per-game score list, plus round, line and parent positions.
 * Besides the JSON fields it carries two public links, top and bottom, to other entities of the
 * same type, so instances can be joined into a tree that toString prints nested. Instances sort by
 * lineOrder through compareTo. Serializable lets the whole linked structure travel with the
 * object.
 */
package com.fennovik.android1.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers every non-transient field, including top and bottom, so serializing one
 * entity also writes every entity reachable through those links. Comparable gives the natural
 * order used by Collections.sort and similar calls.
 */
public class FootballPromotionEntity implements Serializable, Comparable<FootballPromotionEntity> {

    /**
     * Gson fills each field from the JSON key in its annotation. Keys missing from the response
     * leave int fields at 0 and String and List fields at null, and no getter here substitutes a
     * default.
     */
    @SerializedName("beginTime")
    private String beginTime;
    @SerializedName("id")
    private int id;
    /**
     * lineOrder, parentId and roundOrder are plain ints from the response; only lineOrder takes
     * part in ordering, through compareTo.
     */
    @SerializedName("lineOrder")
    private int lineOrder;
    /**
     * matchIds is kept as one raw String exactly as received; nothing in this class splits or
     * checks it.
     */
    @SerializedName("matchIds")
    private String matchIds;
    @SerializedName("parentId")
    private int parentId;
    @SerializedName("promotionId")
    private int promotionId;
    @SerializedName("roundDescript")
    private String roundDescript;
    @SerializedName("roundOrder")
    private int roundOrder;
    @SerializedName("status")
    private int status;
    /**
     * team1BoScore and team2BoScore are stored by reference, so the getters hand back the same
     * list that was set, and changes to it show through here.
     */
    @SerializedName("team1BoScore")
    private List<Integer> team1BoScore;
    @SerializedName("team1Comefrom")
    private int team1Comefrom;
    @SerializedName("team1Id")
    private int team1Id;
    @SerializedName("team1Logo")
    private String team1Logo;
    @SerializedName("team1Name")
    private String team1Name;
    @SerializedName("team1Score")
    private int team1Score;
    @SerializedName("team2BoScore")
    private List<Integer> team2BoScore;
    @SerializedName("team2Comefrom")
    private int team2Comefrom;
    @SerializedName("team2Id")
    private int team2Id;
    @SerializedName("team2Logo")
    private String team2Logo;
    @SerializedName("team2Name")
    private String team2Name;
    @SerializedName("team2Score")
    private int team2Score;
    /**
     * winner is a bare int copied from the response; this class does not relate it to the score
     * fields.
     */
    @SerializedName("winner")
    private int winner;
    @SerializedName("promotionMode")
    private String promotionMode;

    /**
     * top and bottom have no serialized-name annotation and no accessors, so they are read and
     * written directly. Either may be null, which toString prints as null.
     */
    public FootballPromotionEntity top;
    public FootballPromotionEntity bottom;

    public String getBeginTime() {
        return beginTime;
    }

    public int getId() {
        return id;
    }

    public int getLineOrder() {
        return lineOrder;
    }

    public String getMatchIds() {
        return matchIds;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public String getPromotionMode() {
        return promotionMode;
    }

    public String getRoundDescript() {
        return roundDescript;
    }

    public int getRoundOrder() {
        return roundOrder;
    }

    public int getStatus() {
        return status;
    }

    public List<Integer> getTeam1BoScore() {
        return team1BoScore;
    }

    public int getTeam1Comefrom() {
        return team1Comefrom;
    }

    public int getTeam1Id() {
        return team1Id;
    }

    public String getTeam1Logo() {
        return team1Logo;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public int getTeam1Score() {
        return team1Score;
    }

    public List<Integer> getTeam2BoScore() {
        return team2BoScore;
    }

    public int getTeam2Comefrom() {
        return team2Comefrom;
    }

    public int getTeam2Id() {
        return team2Id;
    }

    public String getTeam2Logo() {
        return team2Logo;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public int getTeam2Score() {
        return team2Score;
    }

    public int getWinner() {
        return winner;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLineOrder(int lineOrder) {
        this.lineOrder = lineOrder;
    }

    public void setMatchIds(String matchIds) {
        this.matchIds = matchIds;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionMode(String promotionMode) {
        this.promotionMode = promotionMode;
    }

    public void setRoundDescript(String roundDescript) {
        this.roundDescript = roundDescript;
    }

    public void setRoundOrder(int roundOrder) {
        this.roundOrder = roundOrder;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeam1BoScore(List<Integer> team1BoScore) {
        this.team1BoScore = team1BoScore;
    }

    public void setTeam1Comefrom(int team1Comefrom) {
        this.team1Comefrom = team1Comefrom;
    }

    public void setTeam1Id(int team1Id) {
        this.team1Id = team1Id;
    }

    public void setTeam1Logo(String team1Logo) {
        this.team1Logo = team1Logo;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam1Score(int team1Score) {
        this.team1Score = team1Score;
    }

    public void setTeam2BoScore(List<Integer> team2BoScore) {
        this.team2BoScore = team2BoScore;
    }

    public void setTeam2Comefrom(int team2Comefrom) {
        this.team2Comefrom = team2Comefrom;
    }

    public void setTeam2Id(int team2Id) {
        this.team2Id = team2Id;
    }

    public void setTeam2Logo(String team2Logo) {
        this.team2Logo = team2Logo;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setTeam2Score(int team2Score) {
        this.team2Score = team2Score;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    /**
     * Prints top and bottom first by calling their own toString, so the text for one entity embeds
     * the full text of every entity linked beneath it, each in the same nested format.
     */
    @Override
    public String toString() {
        return "FootballPromotionEntity{" +
                "top=" + top +
                ", bottom=" + bottom +
                ", beginTime='" + beginTime + '\'' +
                ", id=" + id +
                ", lineOrder=" + lineOrder +
                ", matchIds='" + matchIds + '\'' +
                ", parentId=" + parentId +
                ", promotionId=" + promotionId +
                ", roundDescript='" + roundDescript + '\'' +
                ", roundOrder=" + roundOrder +
                ", status=" + status +
                ", team1BoScore=" + team1BoScore +
                ", team1Comefrom=" + team1Comefrom +
                ", team1Id=" + team1Id +
                ", team1Logo='" + team1Logo + '\'' +
                ", team1Name='" + team1Name + '\'' +
                ", team1Score=" + team1Score +
                ", team2BoScore=" + team2BoScore +
                ", team2Comefrom=" + team2Comefrom +
                ", team2Id=" + team2Id +
                ", team2Logo='" + team2Logo + '\'' +
                ", team2Name='" + team2Name + '\'' +
                ", team2Score=" + team2Score +
                ", winner=" + winner +
                ", promotionMode='" + promotionMode + '\'' +
                '}';
    }

    /**
     * Orders ascending by lineOrder: the difference is negative when this entity's lineOrder is
     * smaller. For example, 3 against 5 gives -2, so after sorting the entity with lineOrder 3
     * comes first. Equal lineOrder returns 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(FootballPromotionEntity o) {
        return this.getLineOrder() - o.getLineOrder();
    }
}
