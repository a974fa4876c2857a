package com.fennovik.android1.common.utils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A shared pool for short background jobs.
 */
public class ThreadPoolUtils {
    private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    public static ThreadPoolUtils getInstance() {
        return INSTANCE;
    }

    /** Starts every job; it does not wait for them. */
    public void executeAll(List<Runnable> runnables) {
        for (Runnable runnable : runnables) {
            executor.execute(runnable);
        }
    }
}
