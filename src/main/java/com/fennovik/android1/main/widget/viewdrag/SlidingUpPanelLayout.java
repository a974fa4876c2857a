package com.fennovik.android1.main.widget.viewdrag;

public class SlidingUpPanelLayout {
}
