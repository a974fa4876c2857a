package com.fennovik.android1.baselib.data.live.data.anchor.entity;

public class AnchorInfo2 {
}
