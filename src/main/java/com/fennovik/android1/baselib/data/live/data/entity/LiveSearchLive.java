/*
 * Describes one live room in the search results, parsed by Gson from the keys named in
 * @SerializedName. It also holds a nested MarkItem under "mark", a long tempTime and a public int
 * isGreenLive. The field adIsG is reached only through getIsGsing and setIsGsing, so the Java
 * accessor name and the "adIsG" JSON key differ. The String getters either pass through
 * DefaultV.orEmpty or return the field as stored.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.anchor.MarkItem;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * Only some getters use DefaultV.orEmpty. getLeagueId, getScreenShotUrl and getMark return the stored
 * value, which is null when the key was absent.
 */
public class LiveSearchLive {
    @SerializedName("anchorHot")
    private String anchorHot;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("headImageUrl")
    private String headImageUrl;
    @SerializedName("leagueId")
    private String leagueId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("roomImg")
    private String roomImg;
    @SerializedName("title")
    private String title;

    @SerializedName("isEnvelope")
    private String isEnvelope;

    @SerializedName("isGreenLive")
    public int isGreenLive;

    @SerializedName("adIsG")
    private String adIsG;

    /**
     * A primitive long that is 0 when the key is absent, so callers cannot tell a missing value
     * from a real 0.
     */
    @SerializedName("tempTime")
    private long tempTime;

    @SerializedName("screenShotUrl")
    private String screenShotUrl;

    /**
     * A nested object that Gson parses with MarkItem's own field mapping.
     */
    @SerializedName("mark")
    private MarkItem mark;

    public String getAnchorHot() {
        return DefaultV.orEmpty(anchorHot);
    }

    public String getAnchorId() {
        return DefaultV.orEmpty(anchorId);
    }

    public String getHeadImageUrl() {
        return DefaultV.orEmpty(headImageUrl);
    }

    public String getIsEnvelope() {
        return DefaultV.orEmpty(isEnvelope);
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public String getIsGsing() {
        return DefaultV.orEmpty(adIsG);
    }

    /**
     * leagueId is a String here, unlike the Integer in LiveDetailRoomEntity, so matching it
     * against a room's leagueId needs a conversion.
     */
    public String getLeagueId() {
        return leagueId;
    }

    public MarkItem getMark() {
        return mark;
    }

    public String getNickname() {
        return DefaultV.orEmpty(nickname);
    }

    public String getRoomImg() {
        return DefaultV.orEmpty(roomImg);
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public long getTempTime() {
        return tempTime;
    }

    public String getTitle() {
        return DefaultV.orEmpty(title);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIsEnvelope(String isEnvelope) {
        this.isEnvelope = isEnvelope;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public void setIsGsing(String adIsG) {
        this.adIsG = adIsG;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setMark(MarkItem mark) {
        this.mark = mark;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
