package com.fennovik.android1.baselib.entity;

import java.util.List;

public class MatchLibGroup {
    public boolean isESport;
    public String id;
    public String sportId;
    public boolean isFollow;
    private boolean follow;
    private List<MatchLib> list;
    private String cnName;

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
