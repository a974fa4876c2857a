package com.fennovik.android1.common.widget;

import android.content.Context;

/**
 * The bars of a match library page (goal times, goals, corners...), drawn as MaterialBarView does.
 */
public class MatchLibBarView extends MaterialBarView {

    public MatchLibBarView(Context context) {
        super(context);
    }
}
