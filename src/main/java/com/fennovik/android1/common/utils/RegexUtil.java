/*
 * Declares an empty class with no members.
 */
package com.fennovik.android1.common.utils;

public class RegexUtil {
}
