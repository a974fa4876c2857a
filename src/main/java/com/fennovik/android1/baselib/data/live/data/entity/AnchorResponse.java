package com.fennovik.android1.baselib.data.live.data.entity;

public class AnchorResponse {
    public int totalPage;
    public int totalCount;
    public String list;
}
