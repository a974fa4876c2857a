package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view a detail page's web view (IDetailWebView) is nested in.
 */
public class DetailScrollView extends ScrollView {
    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
