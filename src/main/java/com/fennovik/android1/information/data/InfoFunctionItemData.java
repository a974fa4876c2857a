package com.fennovik.android1.information.data;

/**
 * The counts of a row's comment / like / share bar and whether the user liked it.
 */
public class InfoFunctionItemData {
    public int commentCount;
    public int likeCount;
    public int shareCount;
    public boolean isLike;

    public InfoFunctionItemData(int commentCount, int likeCount, int shareCount, boolean isLike) {
        this.commentCount = commentCount;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.isLike = isLike;
    }
}
