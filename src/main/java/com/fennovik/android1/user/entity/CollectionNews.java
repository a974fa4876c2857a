/*
 * A page of CollectionNewsList items plus the page count; without setters both are filled from
 * outside.
 */
package com.fennovik.android1.user.entity;

import java.io.Serializable;
import java.util.List;

public class CollectionNews implements Serializable {
    private int pages;
    private List<CollectionNewsList> list;

    public int getPages() {
        return pages;
    }

    public List<CollectionNewsList> getList() {
        return list;
    }
}
