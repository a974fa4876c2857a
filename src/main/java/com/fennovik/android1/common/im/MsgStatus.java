/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.fennovik.android1.common.im;

public class MsgStatus {
}
