/*
 * Static text and colour helpers: null normalisation, truncation by GBK byte length, a
 * string-resource default for empty text, and colour parsing with a fallback.
 */
package com.fennovik.android1.material.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.information.R;

import java.io.UnsupportedEncodingException;

public class Utils {
    /**
     * The literal text "null" in any letter case, e.g. "NULL", is treated like a null reference.
     */
    public static String nullToEmpty(String str) {
        return (str == null || "null".equalsIgnoreCase(str)) ? "" : str;
    }


    /**
     * 按照GBK编解码长度截取
     * 如果编码异常不抛出异常*/
    public static String truncateByGbkBytes(String source, int byteMaxLength) {
        StringBuilder targetStringBuilder = new StringBuilder(source);
        // The limit is byteMaxLength*2 GBK bytes; every char takes at least one byte, so this char
        // cut never removes text the byte check would keep.
        if (targetStringBuilder.length() > byteMaxLength * 2) {
            targetStringBuilder.setLength(byteMaxLength * 2);
        }

        int length = 0;
        try {
            length =  targetStringBuilder.toString().getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (length > byteMaxLength * 2) {
            // Drops ceil(excess/2) chars from the end. Example: byteMaxLength 3 and eight two-byte
            // chars: cut to 6 chars, 12 bytes, excess 6, remove (6+1)/2 = 3, leaving 3 chars in 6
            // bytes.
            targetStringBuilder.setLength(targetStringBuilder.length() - ((length - (byteMaxLength * 2)) + 1) / 2);
            // Recurses only while more than byteMaxLength chars remain, re-measuring the bytes of
            // the shortened text.
            if (targetStringBuilder.length() > byteMaxLength) {
                String truncatedString = truncateByGbkBytes(targetStringBuilder.toString(), byteMaxLength);
                targetStringBuilder.setLength(0);
                targetStringBuilder.append(truncatedString);
            }
        }
        return targetStringBuilder.toString().trim();
    }

    public static String emptyToDefault(String s) {
       return TextUtils.isEmpty(s) ? ViewUtils.instance.getString(R.string.b_f) : s;
    }
    public static int parseColorOrDefault(String colorStr, int def) {
        if (colorStr == null) {
            return def;
        }
        try {
            // A '#' anywhere in the text skips the prefix, so "FF0000" is parsed as "#FF0000"; any
            // parse failure yields def.
            if (colorStr.indexOf('#') >= 0) {
                return Color.parseColor(colorStr);
            } else {
                return Color.parseColor("#" + colorStr);
            }
        } catch (Exception e) {
            return def;
        }
    }
}
