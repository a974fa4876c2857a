/*
 * Holds the entry thresholds of the three expert rankings, grouped by field prefix, with three
 * strings per ranking. The values are only carried, never checked here, so any comparison against
 * an expert's record needs parsing first.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;

/**
 * The entry rules of the three expert rankings (hit rate, response rate, streak).
 */
public class MaterialRankRule implements Serializable {

    /**
     * The wRateList group: limit, lowest hit rate and lowest weekly publish count of the hit-rate
     * ranking.
     */
    private String wRateListLimit;
    private String wRateListLowestHitrate;
    private String wRateListLowestWeeklyPublish;
    /**
     * The responseList group, with the same three-part layout for the response-rate ranking.
     */
    private String responseListLimit;
    private String responseListLowestResponserate;
    private String responseListLowestWeeklyPublish;
    /**
     * The hitrowList group, where the middle value is the lowest streak count instead of a rate.
     */
    private String hitrowListLimit;
    private String hitrowListLowestHitrowTimes;
    private String hitrowListLowestWeeklyPublish;

    public String getWRateListLimit() {
        return wRateListLimit;
    }

    public String getWRateListLowestHitrate() {
        return wRateListLowestHitrate;
    }

    public String getWRateListLowestWeeklyPublish() {
        return wRateListLowestWeeklyPublish;
    }

    public String getResponseListLimit() {
        return responseListLimit;
    }

    public String getResponseListLowestResponserate() {
        return responseListLowestResponserate;
    }

    public String getResponseListLowestWeeklyPublish() {
        return responseListLowestWeeklyPublish;
    }

    public String getHitrowListLimit() {
        return hitrowListLimit;
    }

    public String getHitrowListLowestHitrowTimes() {
        return hitrowListLowestHitrowTimes;
    }

    public String getHitrowListLowestWeeklyPublish() {
        return hitrowListLowestWeeklyPublish;
    }
}
