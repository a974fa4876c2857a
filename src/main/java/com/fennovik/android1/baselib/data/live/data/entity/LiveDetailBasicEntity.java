package com.fennovik.android1.baselib.data.live.data.entity;

/**
 * The room's basic info: the anchor, the room and match it shows, counts and texts. Merged with the
 * pull info into LiveDetailEntityV4 field by field (LiveDetailEntityV4.build), so the names match.
 */
public class LiveDetailBasicEntity {
    private int liveType;
    private String anchorId;
    private LiveDetailEntityV4.AnchorDetailBean anchorDetail;
    private String roomId;
    private String matchId;
    private String sportId;
    private String roomDesc;
    private String hotCount;
    private String shareUrl;
    private String h5addr;
    private String stb;
    private String showImType;
    private String openingMessage;
    private String openingMessageStatus;

    public int getLiveType() {
        return liveType;
    }
}
