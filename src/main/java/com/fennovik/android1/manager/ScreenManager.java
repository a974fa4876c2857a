/*
 * Fans out screen-on, screen-off and user-present notifications to registered
 * OnScreenChangeListener objects in registration order. The lazily created singleton holds one
 * ArrayList. Registering the same listener twice makes it receive each event twice, and each
 * unregister call removes only its first occurrence.
 */
package com.fennovik.android1.manager;

import java.util.ArrayList;
import java.util.List;

public class ScreenManager {

    private static ScreenManager instance;
    private List<OnScreenChangeListener> listeners = new ArrayList<>();

    public interface OnScreenChangeListener{
        void onScreenOn();

        void onScreenOff();

        void userPresent();
    }

    private ScreenManager() {
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            synchronized (ScreenManager.class) {
                if (instance == null) {
                    instance = new ScreenManager();
                }
            }
        }
        return instance;
    }

    public void notifyScreenOff() {
        if (listeners != null) {
            // Listeners must not register or unregister from inside a callback, because the
            // for-each iterator would then throw ConcurrentModificationException.
            for (OnScreenChangeListener l : listeners) {
                l.onScreenOff();
            }
        }
    }

    public void notifyScreenOn() {
        if (listeners != null) {
            for (OnScreenChangeListener l : listeners) {
                l.onScreenOn();
            }
        }
    }

    public void notifyUserPresent() {
        if (listeners != null) {
            for (OnScreenChangeListener l : listeners) {
                l.userPresent();
            }
        }
    }

    public void registerListener(OnScreenChangeListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(OnScreenChangeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
