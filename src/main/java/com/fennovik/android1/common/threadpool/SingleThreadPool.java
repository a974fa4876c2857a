package com.fennovik.android1.common.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread that runs its tasks in order. Started by the Application; a task handed in before that starts it.
 */
public class SingleThreadPool {

    private static final SingleThreadPool INSTANCE = new SingleThreadPool();
    private ExecutorService executor;

    public static SingleThreadPool getInstance() {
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
