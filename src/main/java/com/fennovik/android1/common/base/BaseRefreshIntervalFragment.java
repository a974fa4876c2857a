package com.fennovik.android1.common.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Refresh fragment that reloads its data every getIntervalSeconds while it is shown: each tick
 * calls refreshData; pulls down do the same.
 */
public abstract class BaseRefreshIntervalFragment extends BaseRefreshFragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (isActive() && isResumed() && !isHidden()) {
                refreshData();
            }
            handler.postDelayed(this, getIntervalSeconds() * 1000L);
        }
    };

    public int getIntervalSeconds() {
        return 60;
    }

    /** Called when the page is left. */
    protected void onPageHidden() {
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, getIntervalSeconds() * 1000L);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(tick);
        onPageHidden();
        super.onPause();
    }
}
