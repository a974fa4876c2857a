/*
 * Colors every match of each keyword inside a text and returns the styled SpannableString.
 */
package com.fennovik.android1.information.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHighLightUtil {
    public static  SpannableString highlight(int color ,String searchText , String[] keyword){
        SpannableString ss = new SpannableString(searchText);
        Pattern p;
        try {
            for (int i = 0; i < keyword.length; i++) {
                // Each keyword is compiled as a regular expression, so its metacharacters take
                // effect. An invalid pattern or a null array is caught: spans added before the
                // failure stay, and the remaining keywords are skipped.
                p = Pattern.compile(keyword[i]);
                Matcher m = p.matcher(ss);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ss;

    }
}
