package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 界面异常状态下常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FailStateConstant {}
