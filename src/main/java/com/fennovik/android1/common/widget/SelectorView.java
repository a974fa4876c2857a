package com.fennovik.android1.common.widget;

import android.content.Context;\nimport android.util.AttributeSet;\nimport android.widget.LinearLayout;\n
public class SelectorView extends LinearLayout {
    public SelectorView(Context context, AttributeSet attrs) {\n        super(context, attrs);\n    }\n\n    public interface OnSelectedListener {\n    }\n}
