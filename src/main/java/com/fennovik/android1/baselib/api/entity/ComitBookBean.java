/*
 * Describes one book entry to submit, with its id, add time, default flag and top flag, each
 * readable and settable.
 */
package com.fennovik.android1.baselib.api.entity;

public class ComitBookBean {
    private boolean top;
    /**
     * isDefault is an int while top is a boolean, so the default flag travels as a number, with 0
     * when unset.
     */
    private int isDefault;
    private String bookId;
    private long addTime;

    public long getAddTime() {
        return addTime;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getBookId() {
        return bookId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
