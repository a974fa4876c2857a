package com.fennovik.android1.main.widget;

public class LiveRecyclerViewHeader {
}
