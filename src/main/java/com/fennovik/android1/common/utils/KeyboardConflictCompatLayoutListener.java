/*
 * Drives KeyboardConflictCompat from global layout events, storing the host's height once before
 * the first adjustment so a later restore has a height to return to.
 */
package com.fennovik.android1.common.utils;

import android.view.ViewTreeObserver;

class KeyboardConflictCompatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    KeyboardConflictCompat owner;

    KeyboardConflictCompatLayoutListener(KeyboardConflictCompat owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.pendingHeightCapture) {
            owner.originalHeight = owner.hostView.getHeight();
            owner.pendingHeightCapture = false;
        }
        owner.adjustLayoutForKeyboard();
    }
}
