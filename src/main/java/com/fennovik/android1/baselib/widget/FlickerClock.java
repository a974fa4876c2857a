/*
 * A text view showing a single apostrophe. While flicker is on, it toggles its alpha between full
 * and 0.2 once a second through a Runnable that reposts itself on the view's own message queue.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The minute mark after a running match's clock ("'"), blinking once a second while on.
 */
public class FlickerClock extends AppCompatTextView {
    private boolean flicker;
    /**
     * The flag check ends the chain once flicker is off; setFlicker(false) also removes any
     * pending run.
     */
    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            setAlpha(getAlpha() > 0.5f ? 0.2f : 1f);
            if (flicker) {
                postDelayed(this, 1000);
            }
        }
    };

    public FlickerClock(Context context) {
        this(context, null);
    }

    public FlickerClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("'");
    }

    public void setFlicker(boolean flicker) {
        this.flicker = flicker;
        // Removing first keeps a single chain, so repeated calls never stack extra blinks.
        // Resetting the alpha means a clock that is switched off is never left dimmed.
        removeCallbacks(blink);
        setAlpha(1f);
        if (flicker) {
            postDelayed(blink, 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Callbacks are dropped on detach, so a clock still flagged on restarts its chain here
        // when it is reattached.
        if (flicker) {
            removeCallbacks(blink);
            setAlpha(1f);
            postDelayed(blink, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(blink);
    }
}
