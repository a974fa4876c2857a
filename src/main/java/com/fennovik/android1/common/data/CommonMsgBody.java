/*
 * Holds one chat message for a multi-type list adapter. getItemType returns the type field, so the
 * adapter chooses a layout from the message type. Most getters return raw fields. levelColor,
 * nickName and userId pass through DefaultV.string when read, while the stored fields keep
 * whatever was set. status, msgUid and isHistoryMsg are transient, so serializers that honour that
 * modifier, such as Gson by default, leave them out.
 */
package com.fennovik.android1.common.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.common.utils.DefaultV;

public class CommonMsgBody implements MultiItemEntity {

    /**
     * Public constants with values 1 and 2; no code in this class compares type or localType
     * against them.
     */
    public static final int TYPE_ENTER = 1;
    public static final int TYPE_NOTICE = 2;
    private long id;//消息id
    private String roomId;//房间id
    private String userId;//用户id
    private String nickName;//用户昵称
    private String avatarUrl;//头像链接
    private String content;//聊天文本内容
    private String level;//用户等级
    private String levelIcon;//等级图标链接
    private String levelColor;//等级颜色
    /**
     * Also serves as the adapter item type, so changing it changes the layout the list picks for
     * this message.
     */
    private int type;//IM消息类型
    private String fromAccount;//腾讯云pk账号id
    /**
     * Transient local state that is not read from or written to serialized forms.
     */
    private transient int status;//消息发送状态
    /**
     * Separate from type and not used by getItemType.
     */
    private int localType;
    private transient String msgUid;
    private transient boolean isHistoryMsg;
    /**
     * Stored as a raw long; this class neither converts nor compares it.
     */
    private long sendTime;
    /**
     * Held as a String, not a boolean; this class does not interpret its value.
     */
    private String isLink;
    private String preLink;
    private String link;
    private String sufLink;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    /**
     * Returns the same value as getType, the IM message type.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Defaulting happens only when read, so setting null keeps null in the field and toString
     * prints it raw.
     */
    public String getLevelColor() {
        return DefaultV.string(levelColor);
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLocalType() {
        return localType;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public String getMsgUid() {
        return msgUid;
    }

    public void setMsgUid(String msgUid) {
        this.msgUid = msgUid;
    }

    /**
     * Defaulted through DefaultV.string, as levelColor is.
     */
    public String getNickName() {
        return DefaultV.string(nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPreLink() {
        return preLink;
    }

    public void setPreLink(String preLink) {
        this.preLink = preLink;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSufLink() {
        return sufLink;
    }

    public void setSufLink(String sufLink) {
        this.sufLink = sufLink;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Defaulted through DefaultV.string on read; the raw field may still be null.
     */
    public String getUserId() {
        return DefaultV.string(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isHistoryMsg() {
        return isHistoryMsg;
    }

    /**
     * The parameter name drops the "is" prefix so it pairs with isHistoryMsg() under boolean bean
     * naming.
     */
    public void setHistoryMsg(boolean historyMsg) {
        isHistoryMsg = historyMsg;
    }

    /**
     * Leaves out localType and the four link fields, and prints nickName, userId and levelColor
     * raw rather than through DefaultV.
     */
    @Override
    public String toString() {
        return "CommonMsgBody{" +
                "id=" + id +
                ", roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", content='" + content + '\'' +
                ", level='" + level + '\'' +
                ", levelIcon='" + levelIcon + '\'' +
                ", levelColor='" + levelColor + '\'' +
                ", type=" + type +
                ", fromAccount='" + fromAccount + '\'' +
                ", status=" + status +
                ", msgUid='" + msgUid + '\'' +
                ", isHistoryMsg=" + isHistoryMsg +
                ", sendTime=" + sendTime +
                '}';
    }
}
