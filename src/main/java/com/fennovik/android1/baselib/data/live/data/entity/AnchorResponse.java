package com.fennovik.android1.baselib.data.live.data.entity;

public class AnchorResponse {
    public String totalPage;
    public String totalCount;
    public String list;
}
