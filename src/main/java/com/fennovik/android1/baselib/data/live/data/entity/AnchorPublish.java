/*
 * Public fields hold a post's content, media strings and user id, plus numeric reply and circle
 * ids.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class AnchorPublish {
    public String videoUrl;
    public String userId;
    public String postImgLists;
    public String imgUrl;
    public String content;
    public int replyId;
    public long circleId;
}
