/*
 * Types a comment-list response whose entries are the field-less nested ListBean.
 */
package com.fennovik.android1.information.ui.home.bean;

import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * A page of comments.
 */
public class CommentBean extends ResponseListBean<CommentBean.ListBean> {

    public static class ListBean {
    }
}
