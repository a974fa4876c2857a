package com.fennovik.android1.anchor;

public class RandomAnchorInfo {
}
