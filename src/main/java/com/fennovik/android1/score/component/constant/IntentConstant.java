/*
 * Declares an empty final class with no fields or methods.
 */
package com.fennovik.android1.score.component.constant;

public final class IntentConstant {
}
