package com.fennovik.android1.common.widget.picker.listener;

public interface OnOptionSelectedListener<T> {
}
