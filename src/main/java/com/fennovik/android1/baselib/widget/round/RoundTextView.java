package com.fennovik.android1.baselib.widget.round;

public class RoundTextView {
}
