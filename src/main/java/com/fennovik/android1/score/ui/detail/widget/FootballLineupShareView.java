package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;\nimport android.util.AttributeSet;\nimport android.widget.LinearLayout;\n
public class FootballLineupShareView extends LinearLayout {
    public FootballLineupShareView(Context context, AttributeSet attrs) {\n        super(context, attrs);\n    }\n}
