package com.fennovik.android1.common.data.bean;

public class ResponseListBean<T> {
    public String list;
    public String totalPage;
    public String totalCount;
}
