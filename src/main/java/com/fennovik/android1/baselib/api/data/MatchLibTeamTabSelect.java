/*
 * A tab choice: the label and the season ids, both as single strings, with setters and no checks.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchLibTeamTabSelect {
    private String seasonIdArray;
    private String selectName;

    public String getSeasonIdArray() {
        return seasonIdArray;
    }

    public void setSeasonIdArray(String seasonIdArray) {
        this.seasonIdArray = seasonIdArray;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }
}
