package com.fennovik.android1.baselib.entity;

import java.util.List;

/**
 * The chat message types a topic chat room shows.
 */
public class MsgType {

    /** No filter: null lets the topic chat show every message type. */
    public static List<Integer> toArray() {
        return null;
    }
}
