package com.fennovik.android1.baselib.widget;

import android.content.Context;\nimport android.util.AttributeSet;\nimport android.widget.LinearLayout;\n
public class MatchCompareView extends LinearLayout {
    public MatchCompareView(Context context, AttributeSet attrs) {\n        super(context, attrs);\n    }\n\n    public static class Model {\n    }\n}
