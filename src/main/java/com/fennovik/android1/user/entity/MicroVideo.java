/*
 * A page of MicroVideoList entries and the page count, read-only once filled from outside.
 */
package com.fennovik.android1.user.entity;

import java.io.Serializable;
import java.util.List;

public class MicroVideo implements Serializable {
    private int pages;
    private List<MicroVideoList> list;

    public int getPages() {
        return pages;
    }

    public List<MicroVideoList> getList() {
        return list;
    }
}
