package com.fennovik.android1.information.ui.home.bean;

/**
 * The answer to a published comment.
 */
public class PublishCommentResBean {
}
