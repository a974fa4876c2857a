/*
 * Bundles the inputs of one odds lookup into a single Serializable object: match, bookmaker, key,
 * index type, team names and flags. The annotated fields map to the keys in their annotations.
 * odsType and isHalf carry no annotation, so Gson would use their field names as keys, and
 * renaming them changes the JSON.
 */
package com.fennovik.android1.score.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

import java.io.Serializable;

/**
 * 请求指数的参数
 */
public class IndexParams implements Serializable {
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchType")
    private int matchType;
    @SerializedName("key")
    private String key;
    @SerializedName("indexType")
    private int indexType;
    @SerializedName("isSameHistory")
    private boolean isSameHistory;
    /**
     * guestName and hostName are package-private, so classes in this package can set them without
     * going through the setters.
     */
    @SerializedName("guestName")
    String guestName;
    @SerializedName("hostName")
    String hostName;
    @SerializedName("typeId_ori")
    private String typeId_ori;

    private String odsType;

    boolean isHalf;

    public long getMatchTime() {
        return matchTime;
    }

    public String getTypeId_ori() {
        return typeId_ori;
    }

    public void setTypeId_ori(String typeId_ori) {
        this.typeId_ori = typeId_ori;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * getOdsType reads through DefaultV.orEmpty, while getTypeId_ori and the name getters return
     * their fields as stored.
     */
    public String getOdsType() {
        return DefaultV.orEmpty(odsType);
    }

    public void setOdsType(String odsType) {
        this.odsType = odsType;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public boolean isSameHistory() {
        return isSameHistory;
    }

    /**
     * The argument is stored as isSameHistory unchanged, with no inversion despite its name.
     */
    public void setSameHistory(boolean otherLeague) {
        isSameHistory = otherLeague;
    }

    public String getBookId() {
        return DefaultV.orEmpty(bookId);
    }

    public String getBookName() {
        return DefaultV.orEmpty(bookName);
    }

    public String getMatchId() {
        return DefaultV.orEmpty(matchId);
    }

    public int getMatchType() {
        return matchType;
    }

    public String getKey() {
        return DefaultV.orEmpty(key);
    }

    public int getIndexType() {
        // An unset index type reads as IndexType.RANG_Q: a fresh object returns 1, setIndexType(3)
        // returns 3, and setIndexType(0) also comes back as 1, so 0 can never be read back.
        return indexType == 0 ? IndexType.RANG_Q : indexType;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public boolean isHalf() {
        return isHalf;
    }

    public void setHalf(boolean half) {
        isHalf = half;
    }
}
