package com.fennovik.android1.baselib.api.entity;

public class ComitBookBean {
    private boolean top;
    private String addTime;
    private String bookId;
    private String isDefault;

    public String getAddTime() {
        return addTime;
    }

    public String getBookId() {
        return bookId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
