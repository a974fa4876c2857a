/*
 * Immutable event that says whether the app came to the front or went to the back; BaseApplication
 * posts it on the key_app_front_or_back LiveEventBus channel.
 */
package com.fennovik.android1.common.baseapp;

public class AppFrontBack {

    private boolean front;

    public AppFrontBack(boolean front) {
        this.front = front;
    }

    public boolean isFront() {
        return front;
    }

    @Override
    public String toString() {
        return "AppFrontBack{" +
                "front=" + front +
                '}';
    }
}
