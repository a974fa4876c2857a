/*
 * Public fields: whether the switch is open, and a link string.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class PrivateChateSwitchEntity {
    public boolean isOpen;
    public String privateLink;
}
