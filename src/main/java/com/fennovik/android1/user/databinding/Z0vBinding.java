/*
 * Exposes a RelativeLayout as the root of a view binding through getRoot, holding no child view
 * references.
 */
package com.fennovik.android1.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Z0vBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
