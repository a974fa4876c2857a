/*
 * A page of CommunityPostList entries with the page count, both read-only and filled from outside.
 */
package com.fennovik.android1.user.entity;

import java.io.Serializable;
import java.util.List;

public class CommunityPost implements Serializable {
    private int pages;
    private List<CommunityPostList> list;

    public int getPages() {
        return pages;
    }

    public List<CommunityPostList> getList() {
        return list;
    }
}
