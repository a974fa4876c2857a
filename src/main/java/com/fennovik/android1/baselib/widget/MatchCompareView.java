/*
 * One statistic across two rows. The text row holds host value, title and guest value in equal
 * thirds; the bar row holds two equal-width horizontal progress bars. setData fills the texts as
 * given and turns the two numbers into whole percentages of their sum for the bars.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One statistic of both teams: the host's value, the title and the guest's value, with a bar
 * each for the host's and the guest's share of the total.
 */
public class MatchCompareView extends LinearLayout {

    private final TextView hostText;
    private final TextView titleText;
    private final TextView guestText;
    private final ProgressBar hostBar;
    private final ProgressBar guestBar;

    public MatchCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        hostText = text(texts, Gravity.START);
        titleText = text(texts, Gravity.CENTER);
        guestText = text(texts, Gravity.END);
        addView(texts);
        LinearLayout bars = new LinearLayout(context);
        hostBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        guestBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bars.addView(hostBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bars.addView(guestBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bars);
    }

    /**
     * Each text takes an equal weighted share of the row, so the three columns stay aligned
     * whatever their text length.
     */
    private TextView text(LinearLayout parent, int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(gravity);
        parent.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setData(Model model) {
        hostText.setText(model.hostText);
        titleText.setText(model.title);
        guestText.setText(model.guestText);
        // Example: host 3 and guest 1 give a total of 4 and bars of 75 and 25. Host 1 and guest 7
        // give 12.5 and 87.5, which Math.round turns into 13 and 88, so the bars can sum to 101.
        float total = model.hostValue + model.guestValue;
        // A total of zero or less leaves both bars empty instead of dividing by zero; the bars use
        // ProgressBar's default maximum of 100.
        hostBar.setProgress(total > 0 ? Math.round(model.hostValue * 100 / total) : 0);
        guestBar.setProgress(total > 0 ? Math.round(model.guestValue * 100 / total) : 0);
    }

    /** A statistic: its title, each team's value and the text shown for it. */
    public static class Model {
        public String title;
        /**
         * These numbers only size the bars; the shown texts come from hostText and guestText, so
         * the two can differ in format.
         */
        public float hostValue;
        public float guestValue;
        public String hostText;
        public String guestText;
    }
}
