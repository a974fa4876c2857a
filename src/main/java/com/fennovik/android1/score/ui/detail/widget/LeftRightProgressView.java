package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;\nimport android.util.AttributeSet;\nimport android.view.View;\n
public class LeftRightProgressView extends View {
    public LeftRightProgressView(Context context, AttributeSet attrs) {\n        super(context, attrs);\n    }\n}
