/*
 * Exposes a LinearLayout as the root of a view binding through getRoot; no child views are held or
 * looked up.
 */
package com.fennovik.android1.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityOnlineServiceBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
