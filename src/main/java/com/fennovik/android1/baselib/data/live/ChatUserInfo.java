package com.fennovik.android1.baselib.data.live;

public class ChatUserInfo {
    private boolean mute;
    private boolean banIP;
    private boolean superAdmin;
    private String wealthLevelUrl;
    private boolean banDevice;
    private String nobleLevel;
    private String userId;
    private String nickname;
    private boolean roomAdmin;
    private boolean kickOut;
    private boolean muteForever;
    private boolean roomBackAdmin;
    private String content;
    private boolean muteGlobal;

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
