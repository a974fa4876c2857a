package com.fennovik.android1.common.im.ry;

public class RyImClient {

}
