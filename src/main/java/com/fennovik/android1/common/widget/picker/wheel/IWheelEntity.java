package com.fennovik.android1.common.widget.picker.wheel;

/** A row of a wheel picker: the text the wheel shows for it. */
public interface IWheelEntity {
    String getWheelText();
}
