/*
 * Declares no elements; it exists in source only, not in bytecode.
 */
package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LengthLimit {}
