package com.bfw.lib.preloader.listener;

/** Stand-in for the bfw preloader's DataListener (not served): gets the loaded data on the main thread. */
public interface DataListener<T> {
    void onDataArrived(T data);
}
