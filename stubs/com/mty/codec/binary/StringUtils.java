package com.mty.codec.binary;

/** Stand-in for commons-codec's StringUtils under the app's renamed package: hands on to commons-codec. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean equals(CharSequence cs1, CharSequence cs2) {
        return org.apache.commons.codec.binary.StringUtils.equals(cs1, cs2);
    }

    public static boolean a(CharSequence cs1, CharSequence cs2) {
        return equals(cs1, cs2);
    }
}
