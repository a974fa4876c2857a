package com.fennovik.android1.common.widget;

public class WrapContentLinearLayoutManager {
}
