package com.fennovik.android1.information.ui.home.bean;

/**
 * The replies to a comment.
 */
public class SonCommentBeanList {
    private CommentBean sonComments;

    public CommentBean getSonComments() {
        return sonComments;
    }
}
