package com.fennovik.android1.common.glide.utils;

/**
 * Which corners get rounded. The two-corner values name the shared side.
 */
public enum RoundType {
    ALL,                //全部圆角
    TOP_LEFT,           //左上角
    TOP_RIGHT,          //右上角
    BOTTOM_LEFT,        //左下角
    BOTTOM_RIGHT,       //右下角
    TOP,                //上方两个角
    BOTTOM,             //下方两个角
    LEFT,               //左边两个角
    RIGHT               //右边两个角
}
