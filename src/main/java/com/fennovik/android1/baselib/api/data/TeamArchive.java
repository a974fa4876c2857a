package com.fennovik.android1.baselib.api.data;

public class TeamArchive {
    private String statName;
    private boolean selectEnable;
    private int statType;
    private int column;
    private String columnName;

    public int getColumn() {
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

    public int getStatType() {
        return statType;
    }
}
