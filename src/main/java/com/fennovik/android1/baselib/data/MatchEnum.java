package com.fennovik.android1.baselib.data;

public enum MatchEnum {
    ;
}
