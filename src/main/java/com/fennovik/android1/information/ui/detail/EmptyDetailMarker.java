/*
 * Empty final class with no fields, methods or behavior.
 */
package com.fennovik.android1.information.ui.detail;

public final class EmptyDetailMarker {
}
