/*
 * A plain View that only passes its layout attributes on and adds no drawing or behaviour.
 */
package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FootballMatchArcView extends View {
    public FootballMatchArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
