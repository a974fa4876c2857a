/*
 * Carries a live room's detail as Gson parses it: title, status and chat id, plus the stream
 * addresses in playAddr and the backup pull domains in pullDomainBakList. Every getter returns the
 * stored reference unchanged. Any field whose key was missing therefore comes back null, including
 * the map and the list.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class LiveDetailRoomEntity {
    @SerializedName("animUrl")
    private String animUrl;
    @SerializedName("chatId")
    private String chatId;
    /**
     * isShow and leagueId are Integer here; Gson also reads a numeric string into them, but a
     * non-numeric value makes the whole parse fail.
     */
    @SerializedName("isShow")
    private Integer isShow;
    @SerializedName("leagueId")
    private Integer leagueId;
    @SerializedName("liveTitle")
    private String liveTitle;
    /**
     * Keys and values are kept as Gson read them from the JSON object; getPlayAddr hands out this
     * same map, so a caller's changes to it show up in the entity.
     */
    @SerializedName("playAddr")
    private Map<String, String> playAddr;
    @SerializedName("pullDomainBakList")
    private List<String> pullDomainBakList;
    /**
     * A boxed Boolean that is null when the key is absent, so using it directly in an if condition
     * unboxes null and throws NullPointerException.
     */
    @SerializedName("pushStreamFlag")
    private Boolean pushStreamFlag;
    @SerializedName("roomRecordId")
    private Integer roomRecordId;
    @SerializedName("status")
    private Integer status;

    public String getAnimUrl() {
        return animUrl;
    }

    public String getChatId() {
        return chatId;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public Map<String, String> getPlayAddr() {
        return playAddr;
    }

    public List<String> getPullDomainBakList() {
        return pullDomainBakList;
    }

    public Boolean getPushStreamFlag() {
        return pushStreamFlag;
    }

    public Integer getRoomRecordId() {
        return roomRecordId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setPlayAddr(Map<String, String> playAddr) {
        this.playAddr = playAddr;
    }

    public void setPullDomainBakList(List<String> pullDomainBakList) {
        this.pullDomainBakList = pullDomainBakList;
    }

    public void setPushStreamFlag(Boolean pushStreamFlag) {
        this.pushStreamFlag = pushStreamFlag;
    }

    public void setRoomRecordId(Integer roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
