package com.fennovik.android1.score.data;

/**
 * A league (or country) of the filter screen, with its match count and whether it is chosen.
 */
public class MatchFilterDataLeagueBean {
    private String id;
    private String cnAlias;
    private String country;
    private String categoryId;
    private int matchCount;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public String getCountry() {
        return country;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
