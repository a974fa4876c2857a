package com.mty.codec.digest;

/** Stand-in for commons-codec's DigestUtils under the app's renamed package: hands on to commons-codec. */
public final class DigestUtils {

    private DigestUtils() {
    }

    /** The MD5 of the UTF-8 text, as hex. */
    public static String e(String data) {
        return org.apache.commons.codec.digest.DigestUtils.md5Hex(data);
    }
}
