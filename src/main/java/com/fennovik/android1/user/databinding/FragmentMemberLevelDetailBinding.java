/*
 * Wraps the fragment_member_level_detail view tree: an icon, left and right lists, and a
 * placeholder, held in final typed fields next to the FrameLayout root. Creation always runs
 * through bind, which refuses to build an instance unless all four children are found, so callers
 * can use every field without null checks.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.user.R;

/**
 * Binding for R.layout.fragment_member_level_detail: its FrameLayout root and the views below, each required.
 */
public final class FragmentMemberLevelDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView detailIcon;
    @NonNull
    public final RecyclerView leftList;
    @NonNull
    public final RecyclerView rightList;
    @NonNull
    public final PlaceholderView placeholderView;

    private FragmentMemberLevelDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView detailIcon, @NonNull RecyclerView leftList, @NonNull RecyclerView rightList, @NonNull PlaceholderView placeholderView) {
        this.rootView = rootView;
        this.detailIcon = detailIcon;
        this.leftList = leftList;
        this.rightList = rightList;
        this.placeholderView = placeholderView;
    }

    /**
     * Same as calling the three-argument form with a null parent and false.
     */
    @NonNull
    public static FragmentMemberLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself; when attachToParent is true it is added to
     * parent afterwards, which then must not be null.
     */
    @NonNull
    public static FragmentMemberLevelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_member_level_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks detail_icon, left_list, right_list and placeholder_view in turn; id always holds the
     * one being checked, so a failure names exactly that view. The root must be a FrameLayout for
     * the cast.
     */
    @NonNull
    public static FragmentMemberLevelDetailBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.detail_icon;
        ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
        if (detailIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.left_list;
        RecyclerView leftList = ViewBindings.findChildViewById(rootView, id);
        if (leftList == null) {
            throw missing(rootView, id);
        }
        id = R.id.right_list;
        RecyclerView rightList = ViewBindings.findChildViewById(rootView, id);
        if (rightList == null) {
            throw missing(rootView, id);
        }
        id = R.id.placeholder_view;
        PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            throw missing(rootView, id);
        }
        return new FragmentMemberLevelDetailBinding((FrameLayout) rootView, detailIcon, leftList, rightList, placeholderView);
    }

    /**
     * Turns an id into the exception message via getResourceName, giving text ending in
     * ':id/right_list' for the right list; the caller throws it.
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
