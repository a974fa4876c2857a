/*
 * Wraps a list of ListBean entries, each holding an anchor id, a nickname and a head image, all
 * read-only.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import java.util.List;

public class AttentionLivingEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Declared static, so entries can exist without an outer instance.
     */
    public static class ListBean {
        private String headImageUrl;
        private String anchorId;
        private String nickName;

        public String getAnchorId() {
            return anchorId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getNickName() {
            return nickName;
        }

    }
}
