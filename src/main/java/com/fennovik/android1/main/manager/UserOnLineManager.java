/*
 * Keeps a countdown driven by a Handler task that reposts itself every second and tells the
 * listener when a new 30-second cycle begins.
 */
package com.fennovik.android1.main.manager;

import android.os.Handler;

public class UserOnLineManager {

    private Handler handler;


    private onUpDateListener listener;//刷新的监听
    private int countdown;
    private boolean stopped = false;

    /**
     * Tick trace: with countdown 0, a run resets it to 30, notifies 30 and decrements to 29; the
     * next 29 runs reach 0, and the 31st run starts a new cycle. The task reposts itself only
     * while stopped is false.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (countdown <= 0) {
                countdown = 30;
                if (listener != null) {
                    listener.onCountdown(30);
                }
            }

            if (!stopped) {
                handler.postDelayed(this, 1000);
            }

            countdown--;
        }
    };

    public UserOnLineManager() {
        // The no-arg Handler binds to the constructing thread's Looper, so the object must be
        // created on a thread that has one.
        handler = new Handler();
    }

    public void setOnUpdateListener(onUpDateListener listener) {
        this.listener = listener;
    }



    public interface onUpDateListener {
        void onCountdown(int countdown);
    }
}
