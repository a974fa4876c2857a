package com.bfw.tydomain.provider.callback;

/** Stand-in for the TYDomain provider's callback (not served). */
public interface Callback<T> {
    void onCallback(T data);
}
