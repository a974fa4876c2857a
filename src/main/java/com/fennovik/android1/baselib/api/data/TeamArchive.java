/*
 * Describes one selectable stat column: column index and name, stat name and type, and whether it
 * can be selected.
 */
package com.fennovik.android1.baselib.api.data;

public class TeamArchive {
    private boolean selectEnable;
    private String columnName;
    private String statName;
    private int column;
    private int statType;

    public int getColumn() {
        return column;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isSelectEnable() {
        return selectEnable;
    }

    /**
     * The only setter, so selectEnable is the one field outside code can toggle.
     */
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
