/*
 * Callbacks that ScreenStatusController invokes for screen on, screen off and user present.
 */
package com.fennovik.android1.common.receiver;

public interface ScreenStatusListener {
    void onScreenOn();

    void onScreenOff();

    void userPresent();
}
