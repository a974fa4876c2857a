/*
 * An element-less annotation seen by the compiler, absent at runtime.
 */
package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImgSupportType {}
