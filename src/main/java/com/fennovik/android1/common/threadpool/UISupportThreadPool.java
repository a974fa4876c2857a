package com.fennovik.android1.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pool for work the screens hand off (reports, parsing, cache). Started by the Application; a task handed in before that starts it.
 */
public class UISupportThreadPool {

    private static final UISupportThreadPool INSTANCE = new UISupportThreadPool();
    private ExecutorService executor;

    public static UISupportThreadPool getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(4);
        }
    }

    public void execute(Runnable task) {
        start();
        executor.execute(task);
    }
}
