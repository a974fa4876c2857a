/*
 * Wraps a text string as JIM message content; JuggleClient sends text in this form and
 * JuggleChatMsgHandler reads it back.
 */
package com.fennovik.android1.common.im.entity;

import com.j.im.model.MessageContent;

public class RCTextMessage extends MessageContent {
    private String content;

    public RCTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
