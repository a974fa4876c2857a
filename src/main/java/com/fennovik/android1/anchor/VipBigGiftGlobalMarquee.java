/*
 * Carries one big-gift event for display across rooms: the sender (id, name, nobility, avatar),
 * the receiving anchor, and the gift's name, image, cover and large animation addresses. All
 * fields are strings with getters only, so the event is read as received and never changed through
 * this class.
 */
package com.fennovik.android1.anchor;

/** Push to every live room: a big gift was sent somewhere, shown as a marquee. */
public class VipBigGiftGlobalMarquee {
    private String userId;
    private String userName;
    private String userNobility;
    private String headUrl;
    private String anchorId;
    private String anchorName;
    private String giftName;
    private String giftUrl;
    private String coverUrl;
    private String bigAnimationUrl;


    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNobility() {
        return userNobility;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBigAnimationUrl() {
        return bigAnimationUrl;
    }
}
