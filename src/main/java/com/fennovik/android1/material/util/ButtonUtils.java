/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.fennovik.android1.material.util;

public class ButtonUtils {
}
