package com.fennovik.android1.common.widget;

import android.content.Context;\nimport android.util.AttributeSet;\nimport android.view.View;\n
public class SwitchView extends View {
    public SwitchView(Context context, AttributeSet attrs) {\n        super(context, attrs);\n    }\n}
