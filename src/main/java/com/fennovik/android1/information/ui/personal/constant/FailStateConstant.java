/*
 * Empty source-only annotation with no members or stated targets.
 */
package com.fennovik.android1.information.ui.personal.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FailStateConstant {
}
