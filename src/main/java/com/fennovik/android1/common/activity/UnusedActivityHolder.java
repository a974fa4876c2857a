/*
 * An empty final class with no fields, methods or behavior.
 */
package com.fennovik.android1.common.activity;

public final class UnusedActivityHolder {
}
