/*
 * Holds a news item's title and image URL, plus its media type and comment count as ints, which
 * default to 0 when unset.
 */
package com.fennovik.android1.baselib.data.live.data.anchor.data;

/** A news item of an anchor's schedule. */
public class AnchorScheduleNews {
    private String title;
    private String imgUrl;
    private int mediaType;
    private int commentCount;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
