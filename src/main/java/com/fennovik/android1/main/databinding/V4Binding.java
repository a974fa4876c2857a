/*
 * Inflates or wraps the v_4 layout and resolves six required views into the fields d through i
 * under a LinearLayout root. bind first reads placeholder_view, recycler_view and refresh_layout,
 * the same ids V3Binding uses. It then reads tv_gs_settled, tv_gs_unsettled and gs_range_selector,
 * assigning them in the field order d, e, f, g, h, i. The first absent id stops bind with a
 * NullPointerException naming it.
 */
package com.fennovik.android1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.common.widget.SelectorView;
import com.fennovik.android1.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.v_4: the records page: settled / unsettled switches, the day range and the list.
 */
public final class V4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PlaceholderView d;
    @NonNull
    public final RecyclerView e;
    @NonNull
    public final SmartRefreshLayout f;
    /**
     * g and h share the SelectorView type, so only the ids they are looked up with tell them
     * apart. Swapping them in bind or in the constructor call would still compile.
     */
    @NonNull
    public final SelectorView g;
    @NonNull
    public final SelectorView h;
    @NonNull
    public final Selector i;

    private V4Binding(@NonNull LinearLayout rootView, @NonNull PlaceholderView d, @NonNull RecyclerView e, @NonNull SmartRefreshLayout f, @NonNull SelectorView g, @NonNull SelectorView h, @NonNull Selector i) {
        this.rootView = rootView;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @NonNull
    public static V4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static V4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the LinearLayout root itself, which bind then
        // searches and casts.
        View root = inflater.inflate(R.layout.v_4, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static V4Binding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the field letters. If several ids are absent, the exception names the
        // earliest one from d to i, here placeholder_view.
        id = R.id.placeholder_view;
        PlaceholderView d = ViewBindings.findChildViewById(rootView, id);
        if (d == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_view;
        RecyclerView e = ViewBindings.findChildViewById(rootView, id);
        if (e == null) {
            throw missing(rootView, id);
        }
        id = R.id.refresh_layout;
        SmartRefreshLayout f = ViewBindings.findChildViewById(rootView, id);
        if (f == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gs_settled;
        SelectorView g = ViewBindings.findChildViewById(rootView, id);
        if (g == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gs_unsettled;
        SelectorView h = ViewBindings.findChildViewById(rootView, id);
        if (h == null) {
            throw missing(rootView, id);
        }
        id = R.id.gs_range_selector;
        // Cast to Selector at this assignment, so a different view type under gs_range_selector
        // throws ClassCastException rather than the missing-view error.
        Selector i = ViewBindings.findChildViewById(rootView, id);
        if (i == null) {
            throw missing(rootView, id);
        }
        // The cast requires a LinearLayout root, and the argument order must stay d to i to match
        // the constructor.
        return new V4Binding((LinearLayout) rootView, d, e, f, g, h, i);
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
