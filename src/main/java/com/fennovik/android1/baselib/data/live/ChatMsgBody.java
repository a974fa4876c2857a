package com.fennovik.android1.baselib.data.live;

import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

@Entity
public class ChatMsgBody {
    public String mountUrl;
    public String continuityStatus;
    public String sessionId;
    public String link;
    public String wealthLevel;
    public String roomShowType;
    public String userType;
    public String msgUid;
    /**
     * status has only a setter here.
     */
    public int status;
    public String experienceLevel;
    /**
     * tempTime and sendTime are longs while pushTime is a string; nothing here converts between
     * them.
     */
    public long tempTime;
    public String wealthImgUrl;
    public String centerUrl;
    public String colorBarrageLogoUrl;
    public String nobleLevel;
    public String mountName;
    public String content;
    /**
     * historyMsg has a getter but no setter in this class.
     */
    public boolean historyMsg;
    public String nickName;
    public String rightUrl;
    public String userId;
    public String sufLink;
    public String qzNum;
    public String fontColor;
    public String preLink;
    public String fromAccount;
    public String roomRecordId;
    public String leftUrl;
    @Ignore
    public Object tag;
    public String sendSide;
    /**
     * mute has only a setter here.
     */
    public boolean mute;
    public String animationUrl;
    public String contentColor;
    public String headUrl;
    /**
     * Room assigns a new id on insert when id is 0, the default for a new object; inserting with
     * an id already in the table collides with that row.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String linkUserId;
    public String userLevel;
    /**
     * An int that defaults to 0 until setMsgType is called.
     */
    public int msgType;
    public String colorBarrageBotColor;
    public String multiple;
    public String isLink;
    public String sign;
    /**
     * count is text, not a number; setCount stores whatever string it gets.
     */
    public String count;
    public String extra;
    public String pushTime;
    public long sendTime;
    public String linkNickName;
    public String identity;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getCenterUrl() {
        return centerUrl;
    }

    public void setCenterUrl(String centerUrl) {
        this.centerUrl = centerUrl;
    }

    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }

    public void setColorBarrageBotColor(String colorBarrageBotColor) {
        this.colorBarrageBotColor = colorBarrageBotColor;
    }

    public String getColorBarrageLogoUrl() {
        return colorBarrageLogoUrl;
    }

    public void setColorBarrageLogoUrl(String colorBarrageLogoUrl) {
        this.colorBarrageLogoUrl = colorBarrageLogoUrl;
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

    /**
     * continuityStatus has a getter but no setter here.
     */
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

    public void setExperienceLevel(String experienceLevel) {
        this.experienceLevel = experienceLevel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * fontColor, preLink, sufLink, extra, fromAccount, userLevel and userType have setters but no
     * getters in this class.
     */
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    /**
     * Boxes the primitive id into a Long, so the result is never null. Compare two results with
     * equals, since == on Long objects agrees reliably only for values in the cached range -128 to
     * 127.
     */
    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive, so id cannot be cleared to null; setting it to 0 before insert lets Room
     * generate a new one.
     */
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

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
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

    public void setLinkNickName(String linkNickName) {
        this.linkNickName = linkNickName;
    }

    public String getLinkUserId() {
        return linkUserId;
    }

    public void setLinkUserId(String linkUserId) {
        this.linkUserId = linkUserId;
    }

    public String getMountName() {
        return mountName;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public String getMountUrl() {
        return mountUrl;
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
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

    /**
     * multiple has a getter but no setter here.
     */
    public String getMultiple() {
        return multiple;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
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

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getQzNum() {
        return qzNum;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public void setRightUrl(String rightUrl) {
        this.rightUrl = rightUrl;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }

    /**
     * Returns whatever setTag stored, or null; the value is never saved with the message.
     */
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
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

    /**
     * Declares no members; as a static nested class it needs no ChatMsgBody instance and is not a
     * field, so Room stores nothing for it.
     */
    public static class LivePackData {


    }
}
