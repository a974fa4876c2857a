package com.fennovik.android1.main.widget.expand;

public class ExpandableAdapter<T> {
}
