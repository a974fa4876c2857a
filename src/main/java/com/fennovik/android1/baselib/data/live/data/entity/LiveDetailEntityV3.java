package com.fennovik.android1.baselib.data.live.data.entity;

/** The older live room detail, as the replay page requests it. */
public class LiveDetailEntityV3 {
}
