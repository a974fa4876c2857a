/*
 * Read-only notice: a long id, a title, content, and a read flag that stays false when no value
 * was supplied.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

/** A notice of the bell list. */
public class Notification {
    private long id;
    private String title;
    private String content;
    private boolean read;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }
}
