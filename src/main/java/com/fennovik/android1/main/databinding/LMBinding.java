/*
 * Inflates or wraps the l_m layout, which has no child ids to resolve, so bind does no lookups and
 * only casts the root to FrameLayout.
 */
package com.fennovik.android1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennovik.android1.main.R;

/**
 * Binding for R.layout.l_m: an empty FrameLayout root.
 */
public final class LMBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LMBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LMBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LMBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the FrameLayout itself as the returned view, which is
        // what bind casts.
        View root = inflater.inflate(R.layout.l_m, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LMBinding bind(@NonNull View rootView) {
        // This cast is the only check in bind. A root of any other type throws ClassCastException,
        // and the missing-view NullPointerException used by the other bindings never occurs here.
        return new LMBinding((FrameLayout) rootView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
