/*
 * Group of MatchLib entries with a name, id and follow state; isFollow() is true only when the int
 * field is exactly 1, so 2 or -1 read as not followed.
 */
package com.fennovik.android1.baselib.entity;

import java.util.List;

public class MatchLibGroup {
    public boolean isESport;
    public int id;
    public String sportId;
    /** 1 followed, 0 not. */
    public int isFollow;
    private List<MatchLib> list;
    private String cnName;

    public String getCnName() {
        return cnName;
    }

    public boolean isFollow() {
        return isFollow == 1;
    }

    public List<MatchLib> getList() {
        return list;
    }
}
