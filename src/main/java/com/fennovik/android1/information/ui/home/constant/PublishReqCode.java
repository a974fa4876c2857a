package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 发表界面的请求码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PublishReqCode {}
