/*
 * Wraps the fragment_prize_redemtion_history view tree, keeping a refresh layout, a RecyclerView
 * and a placeholder as final fields next to the FrameLayout root. Views are resolved once, in
 * bind, and an instance exists only when all three were found.
 */
package com.fennovik.android1.user.databinding;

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
import com.fennovik.android1.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_prize_redemtion_history: its FrameLayout root and the views below, each required.
 */
public final class FragmentPrizeRedemtionHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PlaceholderView placeholderView;

    private FragmentPrizeRedemtionHistoryBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull PlaceholderView placeholderView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
    }

    /**
     * Convenience form: no parent and no attach, so the root comes back detached without
     * parent-derived layout params.
     */
    @NonNull
    public static FragmentPrizeRedemtionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root's layout params are built, keeps attach off
     * there, and calls addView itself when attachToParent is true; that case throws if parent is
     * null.
     */
    @NonNull
    public static FragmentPrizeRedemtionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_prize_redemtion_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves refresh_layout, recycler_view, then placeholder_view; a missing one stops the
     * method at once with that id in the message. After all three pass, the root must be a
     * FrameLayout for the cast.
     */
    @NonNull
    public static FragmentPrizeRedemtionHistoryBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.placeholder_view;
        PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            throw missing(rootView, id);
        }
        return new FragmentPrizeRedemtionHistoryBinding((FrameLayout) rootView, refreshLayout, recyclerView, placeholderView);
    }

    /**
     * Returns rather than throws, letting bind write throw missing(...); the message carries the
     * full resource name, such as one ending in ':id/recycler_view'.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
