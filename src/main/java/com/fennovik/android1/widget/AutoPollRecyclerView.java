/*
 * Scrolls by 2 px on each axis about every 16 ms while running, driven by a runnable that reposts
 * itself. RecyclerView scrolls only along the axes its layout manager allows.
 */
package com.fennovik.android1.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A list that scrolls on by itself, a little every frame, between start and stop (a marquee). */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long FRAME_MILLIS = 16;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // A false flag ends the loop without reposting.
            if (running) {
                scrollBy(2, 2);
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removes any pending run first, so repeated start calls never leave two loops scrolling
        // at double speed.
        stop();
        running = true;
        postDelayed(poll, FRAME_MILLIS);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }
}
