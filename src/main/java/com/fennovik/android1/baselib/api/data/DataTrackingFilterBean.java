package com.fennovik.android1.baselib.api.data;

/**
 * A streak length of a data-tracking group ("3-4", "5-6", "7+") and whether it shows.
 */
public class DataTrackingFilterBean {
    private boolean select;
    private String filterDesc;

    public DataTrackingFilterBean(boolean select, String filterDesc) {
        this.select = select;
        this.filterDesc = filterDesc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getFilterDesc() {
        return filterDesc;
    }
}
