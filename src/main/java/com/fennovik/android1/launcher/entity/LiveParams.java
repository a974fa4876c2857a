/*
 * Holds the options for opening a live room. LiveLauncher turns an instance into JSON with Gson,
 * so each non-null field travels under its own name, and requestCode becomes the request code when
 * the room is opened for a result.
 */
package com.fennovik.android1.launcher.entity;

public class LiveParams {
    public LiveParams() {
    }

    /**
     * Leaves every other field at its default: 0, false or null.
     */
    public LiveParams(String anchorId) {
        this.anchorId = anchorId;
    }

    /** tabName: the room tab to open first (chat, anchor...). */
    public LiveParams(String anchorId, String tabName) {
        this.anchorId = anchorId;
        this.tabName = tabName;
    }

    /**
     * Stays 0 when never set; openLiveForResult passes it on as it is.
     */
    private int requestCode;
    private boolean openFullScreen;
    private String matchType;
    private int isGreenLive;
    private String tabName;
    private int flag;
    private String anchorId;
    private int from;

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getIsGreenLive() {
        return isGreenLive;
    }

    public void setIsGreenLive(int isGreenLive) {
        this.isGreenLive = isGreenLive;
    }

    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    public boolean isOpenFullScreen() {
        return openFullScreen;
    }

    public void setOpenFullScreen(boolean openFullScreen) {
        this.openFullScreen = openFullScreen;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
