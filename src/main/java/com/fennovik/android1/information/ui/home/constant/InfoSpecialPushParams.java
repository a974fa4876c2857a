/*
 * Has no elements and, with SOURCE retention, is gone after compilation.
 */
package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InfoSpecialPushParams {}
