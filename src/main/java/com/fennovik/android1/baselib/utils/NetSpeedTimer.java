/*
 * A main-thread runnable that reposts itself every second reads the bytes received by this app's
 * uid. From the second sample on, it divides the growth by the elapsed time. start resets the
 * baseline and restarts the loop, stop removes it, and the callback may be replaced at any time.
 */
package com.fennovik.android1.baselib.utils;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * Measures the app's download speed once a second (bytes received since the last reading) and
 * reports it in bytes per second.
 */
public class NetSpeedTimer {

    public interface NetSpeedCallback {
        void onNetSpeed(long netSpeed);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NetSpeedCallback speedCallback;
    private long lastBytes;
    private long lastTime;
    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            long bytes = TrafficStats.getUidRxBytes(Process.myUid());
            long now = System.currentTimeMillis();
            // Skips the first sample (no baseline), a clock that did not advance and a counter
            // that went down; e.g. 50000 bytes over 1250 ms reports 40000 bytes per second.
            if (lastTime > 0 && now > lastTime && bytes >= lastBytes && speedCallback != null) {
                speedCallback.onNetSpeed((bytes - lastBytes) * 1000 / (now - lastTime));
            }
            lastBytes = bytes;
            lastTime = now;
            handler.postDelayed(this, 1000);
        }
    };

    public void setSpeedCallback(NetSpeedCallback callback) {
        this.speedCallback = callback;
    }

    public void start() {
        lastTime = 0;
        // Removing before posting keeps a single loop running when start is called twice.
        handler.removeCallbacks(sample);
        handler.post(sample);
    }

    public void stop() {
        handler.removeCallbacks(sample);
    }
}
