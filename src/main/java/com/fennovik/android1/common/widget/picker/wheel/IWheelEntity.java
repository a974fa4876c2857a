package com.fennovik.android1.common.widget.picker.wheel;

public interface IWheelEntity {
}
