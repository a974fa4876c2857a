package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class FootBallRankBean {
    private List list;

    public List getList() {
        return list;
    }

    public static class ListDTO {


    }
}
