/*
 * Declares an empty final class that holds no constants, fields or methods.
 */
package com.fennovik.android1.common.baseapp;

public final class AppConstants {
}
