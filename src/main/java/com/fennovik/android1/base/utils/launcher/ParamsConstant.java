/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.fennovik.android1.base.utils.launcher;

public class ParamsConstant {
}
