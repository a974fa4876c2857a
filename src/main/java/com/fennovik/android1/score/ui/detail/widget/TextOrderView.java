package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;\nimport android.widget.LinearLayout;\n
public class TextOrderView extends LinearLayout {
    public TextOrderView(Context context) {\n        super(context);\n    }\n}
