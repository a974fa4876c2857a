package com.fennovik.android1.baselib.data.live.data.entity;

public class Audience {

}
