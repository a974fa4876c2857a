/*
 * Extends the library's ClassicsFooter so a list can replace the no-more-data text and colour and
 * the loading text. The setters store each value and apply it at once when the footer is already
 * in that state. The onLoading and setNoMoreData overrides reapply the values after the parent has
 * written its own text.
 */
package com.fennovik.android1.common.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/** The classic load-more footer whose "no more data" text and colour a list can set. */
public class CustomClassicsFooter extends ClassicsFooter {
    private String textNothing;
    /**
     * Boxed so that null means no custom colour was set, in which case normalColor is used.
     */
    private Integer textNothingColor;
    private int normalColor;
    private String textLoading;

    public CustomClassicsFooter(Context context) {
        this(context, null);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured after super, so it is the title colour the parent set up; it is restored when
        // the no-more-data state ends.
        normalColor = mTitleText.getCurrentTextColor();
    }

    public void setTextNothing(String text) {
        textNothing = text;
        if (mNoMoreData) {
            mTitleText.setText(text);
        }
    }

    public void setTextNothingColor(int color) {
        textNothingColor = color;
        if (mNoMoreData) {
            mTitleText.setTextColor(color);
        }
    }

    public void setTextLoading(String text) {
        textLoading = text;
    }

    @Override
    public void onLoading(boolean loading) {
        super.onLoading(loading);
        if (loading && !mNoMoreData && textLoading != null) {
            mTitleText.setText(textLoading);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        boolean result = super.setNoMoreData(noMoreData);
        if (noMoreData && textNothing != null) {
            mTitleText.setText(textNothing);
        }
        mTitleText.setTextColor(noMoreData && textNothingColor != null ? textNothingColor : normalColor);
        return result;
    }
}
