package com.fennovik.android1.baselib.entity;

import java.util.List;

public class MatchLibGroup {
    public boolean isESport;
    public int id;
    public String sportId;
    public boolean isFollow;
    private List<MatchLib> list;
    private String cnName;
    private boolean follow;

    public String getCnName() {
        return cnName;
    }

    public boolean isFollow() {
        return follow;
    }

    public List<MatchLib> getList() {
        return list;
    }
}
