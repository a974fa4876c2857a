/*
 * Every field, including those of the nested LevelImg, has only a getter, so values come in
 * without setters and any of them may be null.
 */
package com.fennovik.android1.anchor;

/** Push of the live rooms: a lucky packet sent or taken (posted to the rooms as it came). */
public class LuckyPkgMsg {
    private String userId;
    private String userName;
    private String userNobility;
    private String wealthImgUrl;
    private String anchorId;
    private String anchorName;
    private String qz;
    private String envelopeType;
    /**
     * Kept as a String, not a boolean, so callers compare it as text.
     */
    private String isAnchor;
    /**
     * May be null; check it before calling getImg.
     */
    private LevelImg levelImg;

    /** The anchor's level picture. */
    public static class LevelImg {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNobility() {
        return userNobility;
    }

    public String getWealthImgUrl() {
        return wealthImgUrl;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getQz() {
        return qz;
    }

    public String getEnvelopeType() {
        return envelopeType;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public LevelImg getLevelImg() {
        return levelImg;
    }
}
