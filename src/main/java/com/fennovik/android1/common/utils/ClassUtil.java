package com.fennovik.android1.common.utils;

/**
 * Names for fragment tags.
 */
public class ClassUtil {

    /** The simple name of the class that called the caller, e.g. a dialog's own class. */
    public static String getTag() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String name = stack.length > 3 ? stack[3].getClassName() : ClassUtil.class.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
