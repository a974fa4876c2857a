package com.fennovik.android1.score.component.widget;

public class ComparedView {
}
