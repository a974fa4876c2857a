/*
 * Holds the number of unread notices; it is 0 when no value was supplied.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class NotificationCount {
    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
