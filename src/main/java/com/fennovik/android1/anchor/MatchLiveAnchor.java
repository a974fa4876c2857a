/*
 * Holds one anchor entry of a match's anchor list: who the anchor is, their stream or record
 * details, and the viewer's relation to them. Every field is read through a getter. Only the
 * follow flag and the booking flag also have setters, so those two are the only values a caller
 * can change once the object exists.
 */
package com.fennovik.android1.anchor;

/** An anchor who streams (or streamed, or has booked) a match, as the match's anchor list shows it. */
public class MatchLiveAnchor {
    private String anchorId;
    private String userId;
    private String nickName;
    private String headImageUrl;
    private String fans;
    private long liveCount;
    private String liveTitle;
    private String screenShotUrl;
    private String recordId;
    private String matchStatus;
    private int isFocused;
    private boolean userIsAppointment;
    private AnchorRecordBean.RecordAddrBean playAddr;

    public String getAnchorId() {
        return anchorId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getFans() {
        return fans;
    }

    public long getLiveCount() {
        return liveCount;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public int getIsFocused() {
        return isFocused;
    }

    /**
     * Lets a caller change the follow state in place without building a new entry; the booking
     * flag below works the same way.
     */
    public void setIsFocused(int isFocused) {
        this.isFocused = isFocused;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    public AnchorRecordBean.RecordAddrBean getPlayAddr() {
        return playAddr;
    }
}
