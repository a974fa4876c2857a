package com.fennovik.android1.baselib.data.live.data.anchor.data;

public class AnchorVipSeatList {

}
