/*
 * Declares an empty public class with no fields or methods.
 */
package com.fennovik.android1.material.util;

public class ViewScreenUtil {
}
