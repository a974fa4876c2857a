package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown folded to a few lines; a tap unfolds or folds it again.
 */
public class ExpandTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 3;
    private boolean expanded;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }

    /** The width the text is laid out in. */
    public void initWidth(int width) {
        setMaxWidth(width);
    }

    /** Shows text folded. */
    public void setCloseText(String text) {
        expanded = false;
        setMaxLines(FOLDED_LINES);
        setText(text);
    }
}
