package com.fennovik.android1.information.data;

import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * A page of a news item's comments.
 */
public class CommentList extends ResponseListBean<CommitBean> {
}
