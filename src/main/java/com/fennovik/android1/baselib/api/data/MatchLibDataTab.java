/*
 * Describes one statistics tab as parsed by Gson: its column, stat name, stat type and column
 * header names. Each getter passes its field through DefaultV.orEmpty instead of returning it raw,
 * while setters store values unchanged.
 */
package com.fennovik.android1.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

import java.util.List;

public class MatchLibDataTab {

    @SerializedName("column")
    private String column;
    @SerializedName("statName")
    private String statName;
    @SerializedName("statType")
    private String statType;
    @SerializedName("columnName")
    private List<String> columnName;

    public String getColumn() {
        return DefaultV.orEmpty(column);
    }

    /**
     * Uses the list overload of DefaultV.orEmpty, unlike the String getters.
     */
    public List<String> getColumnName() {
        return DefaultV.orEmpty(columnName);
    }

    public String getStatName() {
        return DefaultV.orEmpty(statName);
    }

    public String getStatType() {
        return DefaultV.orEmpty(statType);
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setColumnName(List<String> columnName) {
        this.columnName = columnName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }
}
