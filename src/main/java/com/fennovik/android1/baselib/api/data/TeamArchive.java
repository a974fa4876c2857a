package com.fennovik.android1.baselib.api.data;

public class TeamArchive {
    private String columnName;
    private String column;
    private String statType;
    private String statName;
    private boolean selectEnable;

    public String getColumn() {
        return column;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
    }

    public String getStatName() {
        return statName;
    }

    public String getStatType() {
        return statType;
    }
}
