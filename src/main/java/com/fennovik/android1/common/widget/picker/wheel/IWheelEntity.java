package com.fennovik.android1.common.widget.picker.wheel;

/** An item a picker wheel shows: the text of its row. */
public interface IWheelEntity {
    String getWheelText();
}
