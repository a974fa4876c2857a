package com.fennovik.android1.information.data;

/**
 * The "all comments" header row: the comment count and the sort order (args).
 */
public class CommentRootBean extends RootBean {

    public CommentRootBean(int itemType, int args, int commentCount) {
        super(itemType, args, commentCount);
    }

    public int getCommentCount() {
        return getCommentSize();
    }
}
