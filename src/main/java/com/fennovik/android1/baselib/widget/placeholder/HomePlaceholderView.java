/*
 * Adds to PlaceholderView a lookup from a tab name to an empty-state drawable id; callers pass the
 * result to setEmptyImage themselves.
 */
package com.fennovik.android1.baselib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.R;

/** The placeholder of the home lists: picks its empty image by the list's tab. */
public class HomePlaceholderView extends PlaceholderView {
    public HomePlaceholderView(Context context) {
        super(context);
    }

    public HomePlaceholderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePlaceholderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getEmptyImageByTab(String tabName) {
        // Null names, and names matching neither fixed string, get the default image; a name
        // containing both gets the football one, since it is tested first.
        if (tabName != null && tabName.contains("足球")) {
            return R.drawable.ic_placeholder_empty_football;
        }
        if (tabName != null && tabName.contains("篮球")) {
            return R.drawable.ic_placeholder_empty_basketball;
        }
        return R.drawable.ic_placeholder_empty;
    }
}
