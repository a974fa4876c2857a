package com.fennovik.android1.common.glide.utils;

/**
 * @description 常量类
 */

public final class ImageConstant {
}
