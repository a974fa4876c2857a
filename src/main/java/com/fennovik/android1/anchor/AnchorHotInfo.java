package com.fennovik.android1.anchor;

/** The matches of a tournament with the anchors showing them, as the server sends them (a list). */
public class AnchorHotInfo extends java.util.ArrayList<AnchorHotInfoItem> {
}
