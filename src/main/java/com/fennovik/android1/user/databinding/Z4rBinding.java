/*
 * Exposes a FrameLayout as the root of a view binding through getRoot, holding no child view
 * references.
 */
package com.fennovik.android1.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Z4rBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
