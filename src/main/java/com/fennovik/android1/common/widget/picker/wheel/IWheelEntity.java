package com.fennovik.android1.common.widget.picker.wheel;

/** An entry a wheel picker shows: its text. */
public interface IWheelEntity {
    String getWheelText();
}
