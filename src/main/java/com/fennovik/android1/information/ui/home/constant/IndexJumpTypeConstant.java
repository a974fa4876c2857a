package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 资讯主页跳转类型常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IndexJumpTypeConstant {}
