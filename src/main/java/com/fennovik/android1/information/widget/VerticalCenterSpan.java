package com.fennovik.android1.information.widget;


public class VerticalCenterSpan {
}
