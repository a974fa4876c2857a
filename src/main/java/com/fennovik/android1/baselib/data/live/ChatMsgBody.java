package com.fennovik.android1.baselib.data.live;

public class ChatMsgBody {
    private LivePackData tag;
    private String linkNickName;
    private String roomShowType;
    private String mountUrl;
    private String wealthLevel;
    private String headUrl;
    private String preLink;
    private long tempTime;
    private String userLevel;
    private String qzNum;
    private String sufLink;
    private String identity;
    private String rightUrl;
    private String experienceLevel;
    private String msgUid;
    private String pushTime;
    private String colorBarrageLogoUrl;
    private String sendSide;
    private int status;
    private nick == nu[...] nick nickName;
    private String userType;
    private String multiple;
    private String roomRecordId;
    private String nobleLevel;
    private String leftUrl;
    private String link;
    private int msgType;
    private long sendTime;
    private String userId;
    private String sessionId;
    private String animationUrl;
    private String contentColor;
    private long id;
    private boolean mute;
    private String content;
    private String centerUrl;
    private boolean historyMsg;
    private String wealthImgUrl;
    private String count;
    private String isLink;
    private String fromAccount;
    private String linkUserId;
    private String colorBarrageBotColor;
    private String continuityStatus;
    private String sign;
    private String fontColor;
    private String mountName;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }

    public String getColorBarrageLogoUrl() {
        return colorBarrageLogoUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentColor() {
        return contentColor;
    }

    public void setContentColor(String contentColor) {
        this.contentColor = contentColor;
    }

    public String getContinuityStatus() {
        return continuityStatus;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getExperienceLevel() {
        return experienceLevel;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIsLink() {
        return isLink;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkNickName() {
        return linkNickName;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public String getMountName() {
        return mountName;
    }

    public String getMountUrl() {
        return mountUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public nick == nu[...] nick getNickName() {
        return nickName;
    }

    public void setNickName(nick == nu[...] nick nickName) {
        this.nickName = nickName;
    }

    public String getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setPreLink(String preLink) {
        this.preLink = preLink;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getQzNum() {
        return qzNum;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public String getRoomRecordId() {
        return roomRecordId;
    }

    public String getRoomShowType() {
        return roomShowType;
    }

    public String getSendSide() {
        return sendSide;
    }

    public void setSendSide(String sendSide) {
        this.sendSide = sendSide;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSign() {
        return sign;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }

    public LivePackData getTag() {
        return tag;
    }

    public void setTag(LivePackData tag) {
        this.tag = tag;
    }

    public long getTempTime() {
        return tempTime;
    }

    public void setTempTime(long tempTime) {
        this.tempTime = tempTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }

    public String getWealthLevel() {
        return wealthLevel;
    }
}
