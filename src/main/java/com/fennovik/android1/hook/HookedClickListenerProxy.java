/*
 * Wraps a click listener so each click runs the original listener, if there is one, and then
 * vibrates once.
 */
package com.fennovik.android1.hook;

import android.view.View;

import com.fennovik.android1.manager.VibratorManager;

public class HookedClickListenerProxy implements View.OnClickListener {

    private View.OnClickListener wrappedListener;

    public HookedClickListenerProxy(View.OnClickListener wrappedListener) {
        this.wrappedListener = wrappedListener;
    }

    @Override
    public void onClick(View v) {
        if (wrappedListener != null) {
            wrappedListener.onClick(v);
        }
        // Runs after the original, so an exception thrown there skips the vibration.
        VibratorManager.INSTANCE.vibrate();
    }
}
