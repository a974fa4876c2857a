package com.fennovik.android1.baselib.data.live.data;

public class VideoType {
}
