/*
 * A system message with id, title, content and creation date, all as text. The date is not parsed
 * here.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class MySystemMessageInfo implements Serializable {
    private String id;
    private String title;
    private String content;
    private String createdDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
