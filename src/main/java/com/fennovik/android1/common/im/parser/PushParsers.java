package com.fennovik.android1.common.im.parser;

public class PushParsers {

}
