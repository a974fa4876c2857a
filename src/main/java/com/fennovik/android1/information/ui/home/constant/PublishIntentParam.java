/*
 * Holds no elements; the compiler discards it under SOURCE retention.
 */
package com.fennovik.android1.information.ui.home.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PublishIntentParam {}
