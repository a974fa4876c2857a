package com.fennovik.android1.baselib.utils;

import android.text.TextUtils;

/**
 * The address to show a gift by: its animation where it has one, else its picture.
 */
public class GiftCompatUrl {

    public static String resolve(String animationUrl, String imageUrl) {
        return TextUtils.isEmpty(animationUrl) ? imageUrl : animationUrl;
    }
}
