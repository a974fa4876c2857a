package com.fennovik.android1.score.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A basketball technical statistic compared between the two teams (the page shows it empty until
 * it has statistics).
 */
public class ComparedView extends View {

    public ComparedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
