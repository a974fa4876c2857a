/*
 * Serializable record for one message list entry, holding an id, a type, a title, content, text
 * fields and an unread count.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.Map;

public class UserMessageListBeen implements Serializable {
    private int id;
    private int type;
    public long senderUserId;
    private String title;
    private String content;
    /**
     * unReadNumText is a string kept apart from the int unreadCount, and nothing here keeps the
     * two in step; senderUserId and map are public and may be written directly.
     */
    private String differText;
    private int unreadCount;
    private String unReadNumText;
    public Map<String,String> map;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDifferText() {
        return differText;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUnReadNumText() {
        return unReadNumText;
    }
}
