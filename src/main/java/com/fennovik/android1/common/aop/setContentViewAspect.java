/*
 * An empty class with no fields, methods or annotations.
 */
package com.fennovik.android1.common.aop;

public class setContentViewAspect {
}
