/*
 * Holds one filter group: its title, a numeric type, an open flag and the list of streak options
 * shown under it.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the football data-tracking filter (连续胜, 连续负...): on or off, and its streak
 * lengths to show.
 */
public class DataTrackingBean {
    private String filterTitle;
    private int filterType;
    private boolean open;
    /**
     * Starts empty and has no setter, so getFilterList never returns null; addItem appends and
     * keeps duplicates.
     */
    private List<DataTrackingFilterBean> filterList = new ArrayList<>();

    public String getFilterTitle() {
        return filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public List<DataTrackingFilterBean> getFilterList() {
        // Returns the live list, so a caller's change to an option's select flag shows in this
        // group.
        return filterList;
    }

    public void addItem(DataTrackingFilterBean item) {
        filterList.add(item);
    }
}
