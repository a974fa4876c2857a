package com.fennovik.android1.baselib.data.live.data.entity;

/** Result of following an anchor from the anchor tab: only its arrival is read. */
public class LiveDetailEntity {
}
