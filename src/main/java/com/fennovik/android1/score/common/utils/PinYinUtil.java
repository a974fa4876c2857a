package com.fennovik.android1.score.common.utils;

import com.github.promeg.pinyinhelper.Pinyin;

/**
 * The pinyin of a text, to sort league names as a Chinese reader expects.
 */
public class PinYinUtil {

    public static String getPinYin(String text) {
        return text == null ? "" : Pinyin.toPinyin(text, "");
    }
}
