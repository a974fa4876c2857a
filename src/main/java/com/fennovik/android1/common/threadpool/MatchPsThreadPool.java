package com.fennovik.android1.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the match push messages, in their order. Started by the Application; a task handed in before that starts it.
 */
public class MatchPsThreadPool {

    private static final MatchPsThreadPool INSTANCE = new MatchPsThreadPool();
    private ExecutorService executor;

    public static MatchPsThreadPool getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1);
        }
    }

    public void execute(Runnable task) {
        start();
        executor.execute(task);
    }
}
