package com.fennovik.android1.common.im.entity;

public class RCTextMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
