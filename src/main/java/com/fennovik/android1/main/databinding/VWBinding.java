/*
 * Binds the guessing tab's layout to typed fields. The static inflate methods inflate the layout
 * and pass its root to bind, which looks up the tab selector and the view pager by id and stops if
 * either is absent. The instance then only hands back the root and those two views.
 */
package com.fennovik.android1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.main.R;

/**
 * Binding for R.layout.v_w: the guessing tab, a Selector over a ViewPager (odds page, records page).
 */
public final class VWBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Selector b;
    @NonNull
    public final ViewPager c;

    private VWBinding(@NonNull LinearLayout rootView, @NonNull Selector b, @NonNull ViewPager c) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
    }

    @NonNull
    public static VWBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VWBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root rather than
        // the parent; when asked, it is added to the parent afterwards.
        View root = inflater.inflate(R.layout.v_w, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VWBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.gs_tab_selector;
        // Each required child is looked up in turn, and the first one missing ends binding with an
        // exception naming its resource id.
        Selector b = ViewBindings.findChildViewById(rootView, id);
        if (b == null) {
            throw missing(rootView, id);
        }
        id = R.id.gs_view_pager;
        ViewPager c = ViewBindings.findChildViewById(rootView, id);
        if (c == null) {
            throw missing(rootView, id);
        }
        // The cast needs the layout's root to be a LinearLayout, since getRoot returns it typed
        // that way.
        return new VWBinding((LinearLayout) rootView, b, c);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
