// Stand-in for TinyPinyin's Pinyin: upper-case pinyin without tones, handed on to pinyin4j
// (the first reading of a character with several). Other characters stay as they are.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Unlike TinyPinyin, which carries its own character table, this stub asks pinyin4j and takes its
 * first reading, so isChinese is true here only for characters pinyin4j can read.
 */
public final class Pinyin {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    private static String[] readings(char c) {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    public static boolean isChinese(char c) {
        String[] readings = readings(c);
        return readings != null && readings.length > 0;
    }

    public static String toPinyin(char c) {
        String[] readings = readings(c);
        return readings != null && readings.length > 0 ? readings[0] : String.valueOf(c);
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }
}
