/*
 * Binds the z_40 layout, a LinearLayout holding a CommonTitleBar and a FrameLayout container, to
 * typed fields. Both inflate overloads end in bind, which requires both children to be present.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;

public final class Z40Binding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * The argument order matches bind's lookups, title bar before container, although container is
     * declared first among the fields.
     */
    private Z40Binding(@NonNull LinearLayout linearLayout, @NonNull CommonTitleBar commonTitleBar, @NonNull FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.titleBar = commonTitleBar;
        this.container = frameLayout;
    }

    @NonNull
    public static Z40Binding bind(@NonNull View view) {
        // The title bar comes from R.id.commonTitleBar and the container from R.id.fl_container. i
        // is updated before each lookup so that a failure names the missing ID.
        int i = R.id.commonTitleBar;
        CommonTitleBar commonTitleBar = (CommonTitleBar) ViewBindings.findChildViewById(view, i);
        if (commonTitleBar != null) {
            i = R.id.fl_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                return new Z40Binding((LinearLayout) view, commonTitleBar, frameLayout);
            }
        }
        // For example, if fl_container is absent, i is R.id.fl_container and the message carries
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static Z40Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as passing a null parent and false, so the root is left unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static Z40Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout params for that
        // parent; z true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.z_40, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
