package com.fennovik.android1.baselib.utils.utils;

public class AnchorTitleBuilder {
}
