package com.fennovik.android1.common.data.bean;

import java.util.List;

public class ResponseListBean<T> {
    public List<T> list;
    public int totalPage;
    public int totalCount;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
