package com.fennovik.android1.information.ui.home.bean;

/**
 * One share channel of the share dialog, by id.
 */
public class InfoShareBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
