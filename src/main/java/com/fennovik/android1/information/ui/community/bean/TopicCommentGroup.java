/*
 * Gson-mapped pairing of a CommunityPost under key parent with a TopicComment under key son. Both
 * fields are package-visible, and each is null when its key is absent.
 */
package com.fennovik.android1.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.information.data.CommunityPost;

/*评论和回复类*/
public class TopicCommentGroup {
    @SerializedName("parent")
    CommunityPost parent;

    @SerializedName("son")
    TopicComment son;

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
