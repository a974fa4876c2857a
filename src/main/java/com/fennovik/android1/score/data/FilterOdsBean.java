package com.fennovik.android1.score.data;

import java.util.ArrayList;
import java.util.List;

/**
 * An odds line of the odds filter: its value, how many matches have it and which, and whether it is
 * chosen.
 */
public class FilterOdsBean {
    private String oValue;
    private int size;
    private List<String> matchIds = new ArrayList<>();
    private String selectKey;
    private boolean selected;

    public String getoValue() {
        return oValue;
    }

    public int getSize() {
        return size;
    }

    public List<String> toMatchIds() {
        return matchIds == null ? new ArrayList<>() : matchIds;
    }

    public String getSelectKey() {
        return selectKey;
    }

    public void setSelectKey(String selectKey) {
        this.selectKey = selectKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
