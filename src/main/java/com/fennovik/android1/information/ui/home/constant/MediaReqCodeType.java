/*
 * No elements declared; SOURCE retention drops it during compilation.
 */
package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MediaReqCodeType {}
