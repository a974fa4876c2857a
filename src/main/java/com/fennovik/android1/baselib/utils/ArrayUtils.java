/*
 * Converts between int[] and Integer[] element by element, keeping length and order; a null array
 * throws NullPointerException.
 */
package com.fennovik.android1.baselib.utils;

/**
 * Boxes and unboxes int arrays.
 */
public class ArrayUtils {

    public static Integer[] toIntegerArray(int[] values) {
        Integer[] result = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i];
        }
        return result;
    }

    public static int[] toIntArray(Integer[] values) {
        int[] result = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Null elements become 0, e.g. {1, null, 3} gives {1, 0, 3}.
            result[i] = values[i] == null ? 0 : values[i];
        }
        return result;
    }
}
