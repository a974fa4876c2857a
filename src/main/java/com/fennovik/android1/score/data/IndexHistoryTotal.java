/*
 * Carries one bookmaker's summary row for an odds history: the same id, name, win, draw, lose,
 * rate and value fields as IndexHistoryData, plus isSameLeague, but as a standalone object without
 * an inherited item list. Gson binds each field to the key in its annotation. Every getter reads
 * through DefaultV, so none returns its field as stored.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * Its odds and rate getters match IndexHistoryData's one for one, so code that formats a summary
 * can treat either type the same way, field by field.
 */
public class IndexHistoryTotal {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("draw")
    private String draw;
    @SerializedName("drawRate")
    private String drawRate;
    /**
     * isSameLeague is a string read through orEmpty, not a boolean like isSameHistory in
     * IndexParams, so a check must compare against the text the server sends.
     */
    @SerializedName("isSameLeague")
    private String isSameLeague;
    @SerializedName("lose")
    private String lose;
    @SerializedName("loseRate")
    private String loseRate;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("value0")
    private String value0;
    @SerializedName("value1")
    private String value1;
    @SerializedName("valuex")
    private String valuex;
    @SerializedName("win")
    private String win;
    /**
     * Exposed as getWRate and setWRate; only this annotation ties it to the adWR key, so the
     * accessor names can change but the annotation value cannot without breaking parsing.
     */
    @SerializedName("adWR")
    private String adWR;

    public String getBookId() {
        return DefaultV.orEmpty(bookId);
    }

    public String getBookName() {
        return DefaultV.orEmpty(bookName);
    }

    /**
     * Odds and rate values get "-" as the DefaultV.orDefault argument; id and name fields use DefaultV.orEmpty.
     */
    public String getDraw() {
        return DefaultV.orDefault(draw, "-");
    }

    public String getDrawRate() {
        return DefaultV.orDefault(drawRate, "-");
    }

    public String getIsSameLeague() {
        return DefaultV.orEmpty(isSameLeague);
    }

    public String getLose() {
        return DefaultV.orDefault(lose, "-");
    }

    public String getLoseRate() {
        return DefaultV.orDefault(loseRate, "-");
    }

    public String getMatchId() {
        return DefaultV.orEmpty(matchId);
    }

    public String getValue0() {
        return DefaultV.orDefault(value0, "-");
    }

    public String getValue1() {
        return DefaultV.orDefault(value1, "-");
    }

    public String getValuex() {
        return DefaultV.orDefault(valuex, "-");
    }

    public String getWRate() {
        return DefaultV.orDefault(adWR, "-");
    }

    public String getWin() {
        return DefaultV.orDefault(win, "-");
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setDrawRate(String drawRate) {
        this.drawRate = drawRate;
    }

    public void setIsSameLeague(String isSameLeague) {
        this.isSameLeague = isSameLeague;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setLoseRate(String loseRate) {
        this.loseRate = loseRate;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValuex(String valuex) {
        this.valuex = valuex;
    }

    public void setWRate(String rate) {
        this.adWR = rate;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
