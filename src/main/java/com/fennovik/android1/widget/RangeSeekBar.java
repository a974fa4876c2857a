package com.fennovik.android1.widget;

import android.content.Context;\nimport android.util.AttributeSet;\nimport android.view.View;\n
public class RangeSeekBar extends View {
    public RangeSeekBar(Context context, AttributeSet attrs) {\n        super(context, attrs);\n    }\n\n    public static class Range {\n    }\n}
