/*
 * Wraps the fragment_rights view tree, whose only required child is a RecyclerView; bind resolves
 * it and the private constructor pairs it with the LinearLayout root.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennovik.android1.user.R;

/**
 * Binding for R.layout.fragment_rights: its LinearLayout root and the views below, each required.
 */
public final class FragmentRightsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentRightsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    /**
     * Shortcut with null parent and no attach.
     */
    @NonNull
    public static FragmentRightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; with attachToParent true the root is added to parent by hand,
     * so parent must then be non-null.
     */
    @NonNull
    public static FragmentRightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A single lookup of recycler_view below the root; if it is absent the method throws before
     * the cast, and a root that is not a LinearLayout throws at the cast.
     */
    @NonNull
    public static FragmentRightsBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        return new FragmentRightsBinding((LinearLayout) rootView, recyclerView);
    }

    /**
     * Message example: the fixed text plus a name ending in ':id/recycler_view'.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
