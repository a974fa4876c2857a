package com.fennovik.android1.baselib.data.live.data.entity;

/** A special (topic) entry of the live home: its image. */
public class AnchorSpecial {
    private String image;

    public String getImage() {
        return image;
    }
}
