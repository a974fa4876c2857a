package com.fennovik.android1.common.widget;

import android.content.Context;\nimport android.util.AttributeSet;\nimport android.view.View;\n
public class RadarView extends View {
    public RadarView(Context context, AttributeSet attrs) {\n        super(context, attrs);\n    }\n}
