package com.fennovik.android1.common.data.bean;

import java.util.List;

public class ResponseListBean<T> {
    public List<T> list;
    public int totalPage;
    public int totalCount;
}
