/*
 * Declares an empty class with no fields or methods.
 */
package com.fennovik.android1.common.utils;

public class ErrorCode {
}
