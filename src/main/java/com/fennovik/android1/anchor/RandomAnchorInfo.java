package com.fennovik.android1.anchor;

/** An anchor picked for the user (the home guide and the recommendation card). */
public class RandomAnchorInfo {
}
