/*
 * Holds one page of post authors read from a list response. Each ListBean carries one author's
 * display data and counts, exposed only through getters, so its values come from whatever fills
 * the response.
 */
package com.fennovik.android1.information.ui.community.bean;

import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * A page of post authors.
 */
public class AuthorBeanList extends ResponseListBean<AuthorBeanList.ListBean> {

    public static class ListBean {
        private String nickname;
        private String headImgUrl;
        private int popularity;
        private int followerCount;
        private int postCount;
        /**
         * Whether the current user follows this author; its getter is named isIsAttention().
         */
        private boolean isAttention;

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getPopularity() {
            return popularity;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public int getPostCount() {
            return postCount;
        }

        public boolean isIsAttention() {
            return isAttention;
        }
    }
}
