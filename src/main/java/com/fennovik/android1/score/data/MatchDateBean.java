package com.fennovik.android1.score.data;

import java.util.Date;

/**
 * A day of a date strip and whether it is chosen.
 */
public class MatchDateBean {
    private final Date date;
    private final boolean selected;

    public MatchDateBean(Date date, boolean selected) {
        this.date = date;
        this.selected = selected;
    }

    public Date getDate() {
        return date;
    }

    public boolean getSelected() {
        return selected;
    }
}
