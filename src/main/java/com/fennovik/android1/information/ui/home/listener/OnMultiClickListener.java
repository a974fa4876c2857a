package com.fennovik.android1.information.ui.home.listener;

import android.view.View;

/**
 * A click listener that lets through one click per interval, so a fast double tap acts once.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    public abstract void onMultiClick(View view);

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onMultiClick(view);
        }
    }
}
