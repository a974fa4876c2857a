/*
 * Empty marker interface; it declares no methods.
 */
package com.fennovik.android1.information.widget;

public interface IGoodView {
}
