/*
 * A single shared ProgressManager maps each image address to its list of progress listeners. Both
 * methods are synchronized on the instance, so adding and removing from different threads does not
 * overlap.
 */
package com.fennovik.android1.common.glide.progress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, per image address, the listeners of its download's progress, until removeListeners lets
 * that address's listeners go.
 */
public class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();
    private final Map<String, List<ProgressListener>> listeners = new HashMap<>();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(String url, ProgressListener listener) {
        List<ProgressListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        // Adding the same listener twice keeps both entries. A list is created on the first add
        // for an address.
        list.add(listener);
    }

    public synchronized void removeListeners(String url) {
        // Removes every listener for the address at once; there is no way to remove a single
        // listener.
        listeners.remove(url);
    }
}
