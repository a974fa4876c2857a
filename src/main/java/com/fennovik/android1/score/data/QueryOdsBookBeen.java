package com.fennovik.android1.score.data;

/**
 * A bookmaker whose odds the lists can show.
 */
public class QueryOdsBookBeen {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
