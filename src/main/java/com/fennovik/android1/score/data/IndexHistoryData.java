/*
 * Response for an odds history request: the inherited list carries past matches as
 * IndexHistoryItem rows, and the extra fields hold one bookmaker's id, name and summary figures
 * beside them. Each IndexHistoryItem can in turn hold its own IndexHistoryData, so Gson builds
 * nested levels as deep as the JSON goes. All values, odds and rates included, stay strings, and
 * every getter passes its field through DefaultV rather than returning it as stored.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.data.bean.ResponseListBean;

import java.util.List;

public class IndexHistoryData extends ResponseListBean<IndexHistoryItem> {
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("draw")
    private String draw;
    @SerializedName("drawRate")
    private String drawRate;
    @SerializedName("lose")
    private String lose;
    @SerializedName("loseRate")
    private String loseRate;
    @SerializedName("matchId")
    private String matchId;
    /**
     * value0, value1 and valuex are three separate keys; nothing in this class relates them to
     * each other or to the win, draw and lose fields.
     */
    @SerializedName("value0")
    private String value0;
    @SerializedName("value1")
    private String value1;
    @SerializedName("valuex")
    private String valuex;
    @SerializedName("win")
    private String win;
    /**
     * The JSON key is adWR but the accessors are getWRate and setWRate; Gson binds by this
     * annotation, so the methods can be renamed freely while the annotation value must keep
     * matching the server key.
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
     * The odds and rate getters pass "-" to DefaultV.orDefault, while the id and name getters use the
     * one-argument DefaultV.orEmpty.
     */
    public String getDraw() {
        return DefaultV.orDefault(draw, "-");
    }

    public String getDrawRate() {
        return DefaultV.orDefault(drawRate, "-");
    }

    /**
     * Overridden so that reads of the list go through DefaultV.orEmpty instead of returning the
     * inherited field directly.
     */
    public List<IndexHistoryItem> getList() {
        return DefaultV.orEmpty(list);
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

    /**
     * setList writes the inherited list field directly, so a value set here is what getList later
     * passes through DefaultV.orEmpty.
     */
    public void setList(List<IndexHistoryItem> list) {
        this.list = list;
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
