/*
 * Wraps the notice list. getList returns null, not an empty list, when nothing was supplied.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import java.util.List;

public class NotificationEntity {
    private List<Notification> list;

    public List<Notification> getList() {
        return list;
    }
}
