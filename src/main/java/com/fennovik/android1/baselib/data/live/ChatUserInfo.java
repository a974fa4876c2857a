/*
 * Holds a chat user's id, nickname and content text together with boolean role and moderation
 * flags, each read through its own getter. Only the user id, noble level and wealth level URL have
 * setters, and the other fields are read-only through this class.
 */
package com.fennovik.android1.baselib.data.live;

public class ChatUserInfo {
    /**
     * Like every boolean field here, this defaults to false when nothing assigns it. An unfilled
     * object therefore reads as an ordinary member with no admin role, mute, kick or ban.
     */
    private boolean roomAdmin;
    private String userId;
    private boolean muteForever;
    private boolean kickOut;
    private boolean mute;
    private String nickname;
    private String wealthLevelUrl;
    private boolean muteGlobal;
    private boolean superAdmin;
    private boolean banDevice;
    private boolean banIP;
    private String nobleLevel;
    private String content;
    private boolean roomBackAdmin;

    public boolean isBanDevice() {
        return banDevice;
    }

    public boolean isBanIP() {
        return banIP;
    }

    public String getContent() {
        return content;
    }

    public boolean isKickOut() {
        return kickOut;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isMuteForever() {
        return muteForever;
    }

    public boolean isMuteGlobal() {
        return muteGlobal;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNobleLevel(String nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public boolean isRoomAdmin() {
        return roomAdmin;
    }

    public boolean isRoomBackAdmin() {
        return roomBackAdmin;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWealthLevelUrl(String wealthLevelUrl) {
        this.wealthLevelUrl = wealthLevelUrl;
    }
}
