package com.fennovik.android1.baselib.utils.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks again and again on one background thread until shutdown; a later schedule starts a
 * new thread.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();
    private ScheduledExecutorService executor;

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    /** Runs the task every periodSeconds, the first time after one period. */
    public synchronized void schedule(Runnable task, long periodSeconds) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        executor.scheduleAtFixedRate(task, periodSeconds, periodSeconds, TimeUnit.SECONDS);
    }

    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
