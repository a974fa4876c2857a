/*
 * Rejects an edit to a numeric field unless the whole resulting text parses as an int inside the
 * range; min and max may be given in either order.
 */
package com.fennovik.android1.common.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            //将输入和原有的组合成最后的数值
            int input = Integer.parseInt(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input)) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        // Out-of-range or unparsable text, such as "105" against 1..100 or an int overflow, drops
        // the typed characters; a deletion has an empty source, so returning empty still lets it
        // through.
        return "";
    }

    //判断数值是否满足要求
    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
