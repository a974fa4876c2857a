/*
 * One system message with title, content and createTs, all strings; there are getters only, so
 * values come from deserialization.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class SystemMessagerBean implements Serializable {
    private String title;
    private String content;
    private String createTs;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTs() {
        return createTs;
    }
}
