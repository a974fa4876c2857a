/*
 * Runs a countdown on the main looper: start fixes an end time from elapsedRealtime and posts the
 * tick runnable, which reports the time left through onTick and reposts itself until the end time
 * passes, then calls onFinish. cancel stops the reposting, and start may be called again to
 * restart from the full duration.
 */
package com.fennovik.android1.common.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread: onTick every interval with the time left, then onFinish.
 */
public abstract class CustomCountDownTimer {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopAt;
    private boolean cancelled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The time left is measured against the fixed end time, so a late tick does not
            // stretch the countdown.
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            // Checking after onTick lets a cancel made inside onTick stop the next post.
            if (cancelled) {
                return;
            }
            // Waits at most the time left: with interval 1000 and 300 left it waits 300, so
            // onFinish comes close to the end time.
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    protected CustomCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public void start() {
        stopAt = SystemClock.elapsedRealtime() + millisInFuture;
        cancelled = false;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    protected abstract void onTick(long leftTimeInMillisecond);

    protected abstract void onFinish();
}
