/*
 * Has the same parent/son shape as TopicCommentGroup, but with private fields: a CommunityPost
 * from key parent and a TopicComment from key son, each null if absent.
 */
package com.fennovik.android1.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.information.data.CommunityPost;

public class TopicCommentList {

    @SerializedName("parent")
    private CommunityPost parent;

    @SerializedName("son")
    private TopicComment son;

    public CommunityPost getParent() {
        return parent;
    }

    public TopicComment getSon() {
        return son;
    }

    public void setParent(CommunityPost parent) {
        this.parent = parent;
    }

    public void setSon(TopicComment son) {
        this.son = son;
    }
}
