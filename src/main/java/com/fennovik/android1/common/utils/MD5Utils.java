/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, or an empty
 * string on any failure, including a null input.
 */
package com.fennovik.android1.common.utils;

import java.security.MessageDigest;

/**
 *  MD5加密相关
 */
public class MD5Utils {
    /*
     * 获得MD5串
     */
    public static String md5(String string) {
        String re_md5;
        byte[] hash;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            hash = md.digest(string.getBytes());
            StringBuffer hex = new StringBuffer();
            for (byte aHash : hash) {
                // Bytes below 0x10 get a leading zero so each byte yields two characters: 0x0A
                // becomes "0a", not "a".
                if ((0xFF & aHash) < 0x10) {
                    hex.append("0" + Integer.toHexString((0xFF & aHash)));
                } else {
                    hex.append(Integer.toHexString(0xFF & aHash));
                }
            }
            re_md5 = hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            re_md5 = "";
        }
        return re_md5;
    }
}
