/*
 * Lazily created, process-wide singleton whose single-thread executor runs submitted tasks one at
 * a time, in submission order.
 */
package com.fennovik.android.xmsport.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JpMessageHandler {
    ExecutorService psMsgThreadPool;

    private static volatile JpMessageHandler instance;

    private JpMessageHandler() {
        psMsgThreadPool = Executors.newSingleThreadExecutor();
    }

    public static JpMessageHandler getInstance() {
        // Double-checked locking on a volatile field: only one instance is ever built, and later
        // calls skip the lock.
        if (instance == null) {
            synchronized (JpMessageHandler.class) {
                if (instance == null) {
                    instance = new JpMessageHandler();
                }
            }
        }
        return instance;
    }

    public void handlerPsMsg(Runnable runnable) {
        psMsgThreadPool.execute(runnable);
    }
}
