package com.bfw.tydomain.provider.callback;

/** Stand-in for the TYDomain provider's warning callback (not served): told when no domain answers a ping. */
public interface WarningCallback {
    void onCallback();
}
