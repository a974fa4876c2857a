/*
 * A message-list row: its type, sender id, title, content, head image and two further text fields.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class MesTypeListBeen implements Serializable {
    private int type;
    /**
     * Public and without a getter, so it is read directly, unlike the other fields. It is 0 when
     * never filled.
     */
    public long senderUserId;
    private String title;
    private String content;
    private String headImage;
    private String differText;
    private String differDianZan;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getDifferText() {
        return differText;
    }

    public String getDifferDianZan() {
        return differDianZan;
    }
}
