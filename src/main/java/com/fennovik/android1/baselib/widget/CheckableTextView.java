package com.fennovik.android1.baselib.widget;

public class CheckableTextView {
}
