package com.fennovik.android1.common.data.bean;

public class RangeL {
    public long x;
}
