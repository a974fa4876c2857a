package com.fennovik.android1.baselib.utils;

public class AndroidBug5497Workaround {
}
