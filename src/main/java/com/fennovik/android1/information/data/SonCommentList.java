/*
 * Gson-mapped reply thread: one parent comment plus a CommitBeanList of its child comments, read
 * and set through plain accessors. Either field stays null when its key is missing from the JSON.
 */
package com.fennovik.android1.information.data;

import com.google.gson.annotations.SerializedName;

public class SonCommentList {
    @SerializedName("parent")
    private CommitBean parent;
    @SerializedName("sonComments")
    private CommitBeanList sonComments;

    public CommitBean getParent() {
        return parent;
    }

    public CommitBeanList getSonComments() {
        return sonComments;
    }

    public void setParent(CommitBean parent) {
        this.parent = parent;
    }

    public void setSonComments(CommitBeanList sonComments) {
        this.sonComments = sonComments;
    }
}
