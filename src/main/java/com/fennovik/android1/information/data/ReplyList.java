/*
 * Gson-mapped container for the replies to one item: its id, a count and the reply list. Each
 * field is read and written through plain accessors with no checks.
 */
package com.fennovik.android1.information.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyList {

    @SerializedName("artId")
    private long artId;

    @SerializedName("count")
    private int count;


    /**
     * This stays null when the JSON has no "replies" key. The count is stored on its own and is
     * never checked against the list size.
     */
    @SerializedName("replies")
    private List<Reply> replies;

    public long getArtId() {
        return artId;
    }

    public int getCount() {
        return count;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public void setArtId(long artId) {
        this.artId = artId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }
}
