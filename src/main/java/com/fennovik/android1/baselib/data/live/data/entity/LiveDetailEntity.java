package com.fennovik.android1.baselib.data.live.data.entity;

/** The anchor detail result the anchor page is told of once its request completes. */
public class LiveDetailEntity {
}
