package com.bfw.lib.preloader.listener;

/** Stand-in for the bfw preloader's DataLoader (not served): loads the data, on a worker thread. */
public interface DataLoader<T> {
    T loadData();
}
