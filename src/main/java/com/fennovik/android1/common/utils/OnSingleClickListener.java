/*
 * Forwards a click to onSingleClick only when at least 500 ms have passed since the last accepted
 * click.
 */
package com.fennovik.android1.common.utils;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so the 500 ms window is shared by every instance: an accepted click on one view also
     * blocks clicks on any other view using this listener.
     */
    private static long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
