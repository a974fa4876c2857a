package com.fennovik.android1.baselib.data.live.data.itemdata;

public class HornData {

}
