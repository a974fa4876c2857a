package com.bfw.lib.preloader;

import android.os.Handler;
import android.os.Looper;

import com.bfw.lib.preloader.listener.DataListener;
import com.bfw.lib.preloader.listener.DataLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the bfw preloader (not served): preLoad runs a DataLoader on a worker thread at
 * once and returns its id (from 1); the listeners of that id get the result on the main thread,
 * as soon as it is there; a loader that threw delivers nothing. remove drops the id. b is listenData, a is
 * remove, the names the app also calls.
 */
public final class Preloader {

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<Integer, Task> TASKS = new ConcurrentHashMap<>();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "preloader");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Preloader() {
    }

    private static final class Task {
        final List<DataListener<Object>> listeners = new ArrayList<>();
        boolean done;
        Object result;

        synchronized void finish(Object value) {
            result = value;
            done = true;
            for (DataListener<Object> listener : listeners) {
                deliver(listener, value);
            }
            listeners.clear();
        }

        synchronized void listen(DataListener<Object> listener) {
            if (done) {
                deliver(listener, result);
            } else {
                listeners.add(listener);
            }
        }
    }

    private static void deliver(DataListener<Object> listener, Object value) {
        MAIN.post(() -> listener.onDataArrived(value));
    }

    public static int preLoad(DataLoader<?> loader) {
        int id = IDS.incrementAndGet();
        Task task = new Task();
        TASKS.put(id, task);
        WORKERS.execute(() -> {
            try {
                task.finish(loader.loadData());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
        return id;
    }

    @SuppressWarnings("unchecked")
    public static void listenData(int id, DataListener<?> listener) {
        Task task = TASKS.get(id);
        if (task != null) {
            task.listen((DataListener<Object>) listener);
        }
    }

    public static void addDataListener(int id, DataListener<?> listener) {
        listenData(id, listener);
    }

    public static void b(int id, DataListener<?> listener) {
        listenData(id, listener);
    }

    public static void remove(int id) {
        TASKS.remove(id);
    }

    public static void a(int id) {
        remove(id);
    }
}
