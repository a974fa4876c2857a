/*
 * Implements Serializable, so the whole object can be written with Java serialization. That needs
 * the lists held at run time to be serializable List types, such as ArrayList.
 */
package com.fennovik.android1.baselib.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * One player of a team's line-up in a match.
 */
public class MatchLineupItemBean implements Serializable {
    private String shirtNumber;
    private String playerName;
    private String positionOften;
    /**
     * An int that reads 0 when unset, kept apart from positionOften, which is text.
     */
    private int position;
    private int substitute;
    /**
     * Public with no getter, so it is read and written directly, unlike the other fields.
     */
    public String playTime;
    private String events;
    /**
     * Lists of Integer; each is null when absent.
     */
    private List<Integer> upTimeList;
    private List<Integer> downTimeList;
    private String picUrl;
    private String reason;

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPositionOften() {
        return positionOften;
    }

    public int getPosition() {
        return position;
    }

    public int getSubstitute() {
        return substitute;
    }

    public String getEvents() {
        return events;
    }

    public List<Integer> getUpTimeList() {
        return upTimeList;
    }

    public List<Integer> getDownTimeList() {
        return downTimeList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getReason() {
        return reason;
    }
}
