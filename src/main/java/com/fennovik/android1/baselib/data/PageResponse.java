package com.fennovik.android1.baselib.data;

import java.util.List;

/**
 * One page of a paged answer: its items, its number (from 1) and the number of pages.
 */
public class PageResponse<T> {

    private List<T> list;
    private int pageNum;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
