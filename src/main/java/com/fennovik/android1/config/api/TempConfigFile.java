/*
 * Empty SharedPUtil subclass; its private constructor blocks creation from outside.
 */
package com.fennovik.android1.config.api;

public class TempConfigFile extends SharedPUtil {
    private TempConfigFile() {
    }
}
