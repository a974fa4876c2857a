package com.fennovik.android1.common.widget;

import android.content.Context;\nimport android.util.AttributeSet;\nimport android.view.View;\n
public class PointsView extends View {
    public PointsView(Context context, AttributeSet attrs) {\n        super(context, attrs);\n    }\n}
