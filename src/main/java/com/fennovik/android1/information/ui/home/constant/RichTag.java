package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义编辑器标签
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RichTag {}
