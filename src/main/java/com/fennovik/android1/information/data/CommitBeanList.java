package com.fennovik.android1.information.data;

import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * A page of replies to a comment, with the page number it is.
 */
public class CommitBeanList extends ResponseListBean<CommitBean> {
    public int pageNum;

    public int getPageNum() {
        return pageNum;
    }
}
