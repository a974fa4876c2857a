package com.fennovik.android1.information.ui.community.data;

import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * The user's block history: a page of blocked posts.
 */
public class CommunityBlockData {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends ResponseListBean<CommunityBlockBean> {
    }
}
