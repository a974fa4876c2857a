/*
 * Gson model of one report reason that can carry a CommunityPost topic. getReason and getTopic put
 * defaults in place of missing values so callers need no null checks; the other getters return
 * fields as stored.
 */
package com.fennovik.android1.information.ui.personal.bean.community;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.information.data.CommunityPost;

public class ReportAuthorReason {

    @SerializedName("content")
    private String content;

    /**
     * Declared as Object, so Gson turns whatever JSON arrives here into generic maps, lists,
     * strings, numbers or booleans, and callers must check the type and cast.
     */
    @SerializedName("entity")
    private Object entity;

    @SerializedName("id")
    private int id;

    @SerializedName("reason")
    private String reason;

    @SerializedName("reportType")
    private int reportType;

    @SerializedName("sort")
    private int sort;

    @SerializedName("topic")
    private CommunityPost topic;

    public String getContent() {
        return content;
    }

    public Object getEntity() {
        return entity;
    }

    public int getId() {
        return id;
    }

    /**
     * Never returns null: a missing reason key reads back as an empty string, which display code
     * can use directly.
     */
    public String getReason() {return reason==null?"":reason;}

    public int getReportType() {
        return reportType;
    }

    public int getSort() {
        return sort;
    }

    public CommunityPost getTopic() {
        // When topic is null, each call builds a new CommunityPost and does not store it, so
        // changes to it are lost and two calls return different objects.
        return topic == null ? new CommunityPost() : topic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTopic(CommunityPost topic) {
        this.topic = topic;
    }
}
