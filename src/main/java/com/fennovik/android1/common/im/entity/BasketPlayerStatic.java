/*
 * Gson model of per-side player leaders for a basketball match. For each of home and away it holds
 * the best score, backboard and assist figures, each paired with a name field. Values arrive as
 * strings, even the figures, so a caller that needs numbers must parse them. With no setters and
 * private fields, the values can only be filled by Gson or other reflection.
 */
package com.fennovik.android1.common.im.entity;

import com.google.gson.annotations.SerializedName;

//篮球
public class BasketPlayerStatic extends PsBean {

    /**
     * Each figure sits next to its name field, as homeScoreMaxName does with homeScoreMax. The two
     * are set independently, so one may be null while the other is present.
     */
    @SerializedName("homeScoreMaxName")
    private String homeScoreMaxName;
    @SerializedName("homeScoreMax")
    private String homeScoreMax;
    @SerializedName("awayScoreMaxName")
    private String awayScoreMaxName;
    @SerializedName("awayScoreMax")
    private String awayScoreMax;
    @SerializedName("homeBackboardMaxName")
    private String homeBackboardMaxName;
    @SerializedName("homeBackboardMax")
    private String homeBackboardMax;
    @SerializedName("awayBackboardMaxName")
    private String awayBackboardMaxName;
    @SerializedName("awayBackboardMax")
    private String awayBackboardMax;
    @SerializedName("homeAssistMaxName")
    private String homeAssistMaxName;
    @SerializedName("homeAssistMax")
    private String homeAssistMax;
    @SerializedName("awayAssistMaxName")
    private String awayAssistMaxName;
    @SerializedName("awayAssistMax")
    private String awayAssistMax;

    /**
     * The getters run in alphabetical order, away before home, unlike the field order. Each one
     * just returns its field, which is null when the key was absent.
     */
    public String getAwayAssistMax() {
        return awayAssistMax;
    }

    public String getAwayAssistMaxName() {
        return awayAssistMaxName;
    }

    public String getAwayBackboardMax() {
        return awayBackboardMax;
    }

    public String getAwayBackboardMaxName() {
        return awayBackboardMaxName;
    }

    public String getAwayScoreMax() {
        return awayScoreMax;
    }

    public String getAwayScoreMaxName() {
        return awayScoreMaxName;
    }

    public String getHomeAssistMax() {
        return homeAssistMax;
    }

    public String getHomeAssistMaxName() {
        return homeAssistMaxName;
    }

    public String getHomeBackboardMax() {
        return homeBackboardMax;
    }

    public String getHomeBackboardMaxName() {
        return homeBackboardMaxName;
    }

    public String getHomeScoreMax() {
        return homeScoreMax;
    }

    public String getHomeScoreMaxName() {
        return homeScoreMaxName;
    }

    /**
     * Prints the twelve fields declared here, each string in quotes, so an absent one shows as
     * 'null' in quotes. Inherited PsBean fields are left out.
     */
    @Override
    public String toString() {
        return "BasketPlayerStatic{" +
                "homeScoreMaxName='" + homeScoreMaxName + '\'' +
                ", homeScoreMax='" + homeScoreMax + '\'' +
                ", awayScoreMaxName='" + awayScoreMaxName + '\'' +
                ", awayScoreMax='" + awayScoreMax + '\'' +
                ", homeBackboardMaxName='" + homeBackboardMaxName + '\'' +
                ", homeBackboardMax='" + homeBackboardMax + '\'' +
                ", awayBackboardMaxName='" + awayBackboardMaxName + '\'' +
                ", awayBackboardMax='" + awayBackboardMax + '\'' +
                ", homeAssistMaxName='" + homeAssistMaxName + '\'' +
                ", homeAssistMax='" + homeAssistMax + '\'' +
                ", awayAssistMaxName='" + awayAssistMaxName + '\'' +
                ", awayAssistMax='" + awayAssistMax + '\'' +
                '}';
    }
}
