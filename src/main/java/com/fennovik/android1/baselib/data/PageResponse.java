package com.fennovik.android1.baselib.data;

import java.util.List;

public class PageResponse<T> {

    private List<Object> list;
    private int pageNum;
    private String totalPage;

    public List<Object> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
