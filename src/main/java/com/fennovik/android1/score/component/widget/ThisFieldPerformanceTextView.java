package com.fennovik.android1.score.component.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tag of a player's match: an event icon (goal, card, substitution...) before a count or minute.
 */
public class ThisFieldPerformanceTextView extends AppCompatTextView {

    public ThisFieldPerformanceTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** iconRes -1 shows the text alone. */
    public void setTextAndIcon(String text, int iconRes) {
        setText(text);
        setCompoundDrawablesWithIntrinsicBounds(iconRes == -1 ? 0 : iconRes, 0, 0, 0);
    }
}
