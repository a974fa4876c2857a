/*
 * Gson-mapped pair of an integer type and a topic id, set through the constructor or setters and
 * read back through getters.
 */
package com.fennovik.android1.information.ui.community.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteTopicDetial {
    @SerializedName("type")
    private int type;
    @SerializedName("topicId")
    private String topicId;

    public DeleteTopicDetial(int type, String topicId) {
        this.type = type;
        this.topicId = topicId;
    }

    public String getTopicId() {
        // Whether the id was never set or set to null, it reads back as an empty string, so
        // callers need no null check.
        return topicId == null ? "" : topicId;
    }

    public int getType() {
        return type;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
