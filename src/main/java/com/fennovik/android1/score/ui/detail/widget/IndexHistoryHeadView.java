/*
 * Builds its whole layout in code as a vertical stack of rows: a top row with the type and company
 * texts, then three rows of three cells kept in cells[row][column]. Callers fill it row by row:
 * setMultTexts fills the first row, setValues the second and setRates the third. Each of them
 * takes the home, draw and away texts in that order.
 */
package com.fennovik.android1.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Head of the odds history page: odds kind and company (tap to change the company), then a column
 * each for home / draw / away with its title, this match's initial value and the rate of past
 * matches with the same odds.
 */
public class IndexHistoryHeadView extends LinearLayout {

    private final TextView typeName;
    private final TextView companyName;
    private final TextView[][] cells = new TextView[3][3];

    public IndexHistoryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = row();
        typeName = cell(top);
        companyName = cell(top);
        // Rows are added in call order, so the top row must be created before this loop to sit
        // above the three grid rows.
        for (int r = 0; r < 3; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 3; c++) {
                cells[r][c] = cell(line);
            }
        }
    }

    private LinearLayout row() {
        LinearLayout line = new LinearLayout(getContext());
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    private TextView cell(LinearLayout line) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF505B71);
        // Width 0 with weight 1 shares the row's width equally: halves in the two-cell top row,
        // thirds in the grid rows.
        line.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void setRow(int r, String a, String b, String c) {
        cells[r][0].setText(a);
        cells[r][1].setText(b);
        cells[r][2].setText(c);
    }

    public void setTypeName(String name) {
        typeName.setText(name);
    }

    public void setCompanyName(String name) {
        companyName.setText(name);
    }

    public void setCompanyClickListener(View.OnClickListener listener) {
        companyName.setOnClickListener(listener);
    }

    public void setMultTexts(String first, String second, String third) {
        setRow(0, first, second, third);
    }

    public void setValues(String first, String second, String third) {
        setRow(1, first, second, third);
    }

    public void setRates(String first, String second, String third) {
        setRow(2, first, second, third);
    }
}
