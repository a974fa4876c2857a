/*
 * Holds only an empty nested ViewType class; no constant values are declared.
 */
package com.fennovik.android1.material.util;

public class Constants {
    public static final class ViewType {
    }
}
