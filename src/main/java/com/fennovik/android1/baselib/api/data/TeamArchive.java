package com.fennovik.android1.baselib.api.data;

public class TeamArchive {
    private String statType;
    private String columnName;
    private String statName;
    private boolean selectEnable;
    private String column;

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
