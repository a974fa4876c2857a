/*
 * Inflates or wraps the v_3 layout and resolves three required views under a FrameLayout root: a
 * PlaceholderView, a RecyclerView and a SmartRefreshLayout. V4Binding uses the same three id
 * constants, placeholder_view, recycler_view and refresh_layout. Each layout therefore has to keep
 * those ids for its own bind to pass.
 */
package com.fennovik.android1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.v_3: the odds list in a refresh layout, under a placeholder.
 */
public final class V3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final PlaceholderView placeholderView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private V3Binding(@NonNull FrameLayout rootView, @NonNull PlaceholderView placeholderView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.placeholderView = placeholderView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static V3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the FrameLayout as the returned view, so bind casts
        // the right object.
        View root = inflater.inflate(R.layout.v_3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V3Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.placeholder_view;
        PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_view;
        // The RecyclerView is looked up from the root on its own. bind succeeds whether or not it
        // is a direct child of the refresh layout.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            throw missing(rootView, id);
        }
        // The cast requires a FrameLayout root; any other type throws ClassCastException even if
        // all three children exist.
        return new V3Binding((FrameLayout) rootView, placeholderView, recyclerView, refreshLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Builds the message from the resource name, so a missing refresh_layout is reported by
        // name.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
