/*
 * Observes lifecycles and keeps created owners in a list: onCreate appends the owner and onDestroy
 * removes it, while the other callbacks do nothing.
 */
package com.fennovik.android1.information.ui.detail;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class DetailActivityManager implements DefaultLifecycleObserver {
    List<LifecycleOwner> lifecycleOwners = new ArrayList<>();

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // When three or more owners are held, the oldest one at index 0 is dropped before the add.
        // Example: with three held, one is removed and the new one added, leaving three.
        if (lifecycleOwners.size() > 2) {
            LifecycleOwner remove = lifecycleOwners.remove(0);
        }
        lifecycleOwners.add(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        lifecycleOwners.remove(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
    }
}
