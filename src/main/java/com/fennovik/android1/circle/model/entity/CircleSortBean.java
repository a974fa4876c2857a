/*
 * Holds the three values that select a circle's post list: circle id, recommendation filter and
 * sort order. It is Serializable, so CircleDetailFragment.newInstance can put it in a Bundle. Its
 * setters let the fragment update one instance in place, and CircleVM sends the fields under the
 * same key names.
 */
package com.fennovik.android1.circle.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleSortBean implements Serializable {

    @SerializedName("circleId")
    private long circleId;

    @SerializedName("recommendStatus")
    private String recommendStatus;

    @SerializedName("sort")
    private String sort;

    public CircleSortBean(long circleId, String recommendStatus, String sort) {
        this.circleId = circleId;
        this.recommendStatus = recommendStatus;
        this.sort = sort;
    }

    public long getCircleId() {
        return circleId;
    }


    public String getRecommendStatus() {
        return recommendStatus;
    }


    public String getSort() {
        return sort;
    }

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setRecommendStatus(String recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
