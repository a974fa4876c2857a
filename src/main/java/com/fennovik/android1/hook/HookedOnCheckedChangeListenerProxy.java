/*
 * Wraps a checked-change listener so each change first reaches the original listener, when one was
 * stored, and then triggers one vibration.
 */
package com.fennovik.android1.hook;

import android.widget.CompoundButton;

import com.fennovik.android1.manager.VibratorManager;

/**
 * CompoundButton  点击 时的硬件马达的震动
 */
public class HookedOnCheckedChangeListenerProxy implements CompoundButton.OnCheckedChangeListener {

    private CompoundButton.OnCheckedChangeListener wrappedListener;

    public HookedOnCheckedChangeListenerProxy(CompoundButton.OnCheckedChangeListener wrappedListener) {
        this.wrappedListener = wrappedListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A null original comes from a button that had no listener when it was hooked; it is
        // skipped, but the vibration still fires.
        if (wrappedListener != null) {
            wrappedListener.onCheckedChanged(compoundButton, b);
        }
        VibratorManager.INSTANCE.vibrate();
    }
}
