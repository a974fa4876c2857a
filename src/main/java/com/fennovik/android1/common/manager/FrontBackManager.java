/*
 * Process-wide registry that relays foreground and background events to listeners in registration
 * order. getInstance creates the single instance lazily, checking again inside the class lock so
 * only one is built. destroy empties and nulls the list, after which registration and
 * notifications do nothing on that instance, which getInstance keeps returning.
 */
package com.fennovik.android1.common.manager;

import java.util.ArrayList;
import java.util.List;

public class FrontBackManager {
    private List<OnFrontBackListener> listeners = new ArrayList<>();

    public static FrontBackManager instance;

    public static FrontBackManager getInstance() {
        if (instance == null) {
            synchronized (FrontBackManager.class) {
                if (instance == null) {
                    instance = new FrontBackManager();
                }
            }
        }
        return instance;
    }

    private FrontBackManager() {
    }

    public void notifyBack(){
        if (listeners == null) return;
        for (OnFrontBackListener listener : listeners) {
            listener.onBack();
        }
    }

    public void notifyFront(){
        if (listeners == null) return;
        for (OnFrontBackListener listener : listeners) {
            listener.onFront();
        }
    }

    public void destroy(){
        if (listeners != null){
            listeners.clear();
            listeners = null;
        }
    }

    public void registerListener(OnFrontBackListener l) {
        // There is no duplicate check, so a listener added twice is called twice per event.
        if (listeners == null || l == null) return;
        listeners.add(l);
    }

    public void unregisterListener(OnFrontBackListener l) {
        if (listeners == null || l == null) return;
        listeners.remove(l);
    }


    public interface OnFrontBackListener {
        void onBack();

        void onFront();
    }
}
