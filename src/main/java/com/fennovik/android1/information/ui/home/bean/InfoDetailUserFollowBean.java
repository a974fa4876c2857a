package com.fennovik.android1.information.ui.home.bean;

/**
 * The author bar of a detail page: who, when, and whether the user follows them.
 */
public class InfoDetailUserFollowBean {
    private String userId;
    private String userName;
    private String userHeadImg;
    private String time;
    private String status;
    private boolean hasFollow;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public boolean isHasFollow() {
        return hasFollow;
    }
}
