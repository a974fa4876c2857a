/*
 * Holds a bookmaker's name and id, both set at construction. The picker wheel shows the name
 * through getWheelText, and getBookId gives the id paired with it. There are no setters, so an
 * entry never changes.
 */
package com.fennovik.android1.score.data;

import com.fennovik.android1.common.widget.picker.wheel.IWheelEntity;

import java.io.Serializable;

/**
 * One odds company in the company picker of the odds history page.
 */
public class CompanyWheel implements IWheelEntity, Serializable {

    private String bookName;
    private String bookId;

    public CompanyWheel(String bookName, String bookId) {
        this.bookName = bookName;
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookId() {
        return bookId;
    }

    public String getWheelText() {
        return bookName;
    }
}
