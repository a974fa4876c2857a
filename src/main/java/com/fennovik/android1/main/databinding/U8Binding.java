/*
 * Inflates or wraps the u_8 layout and checks for its two TextViews, tv_gs_desc and tv_gs_title,
 * before building the binding. If either is absent, bind throws a NullPointerException naming it.
 */
package com.fennovik.android1.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.main.R;

/**
 * Binding for R.layout.u_8: the odds list header, a title and a line of text.
 */
public final class U8Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView titleText;

    private U8Binding(@NonNull LinearLayout rootView, @NonNull TextView descText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descText = descText;
        this.titleText = titleText;
    }

    @NonNull
    public static U8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static U8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself, which is the view bind looks
        // inside.
        View root = inflater.inflate(R.layout.u_8, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static U8Binding bind(@NonNull View rootView) {
        int id;
        // descText is checked before titleText because lookups follow field-name order. If both
        // ids are absent, the error names tv_gs_desc.
        id = R.id.tv_gs_desc;
        TextView descText = ViewBindings.findChildViewById(rootView, id);
        if (descText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gs_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        // The root must be a LinearLayout; any other type throws ClassCastException after both
        // children were found.
        return new U8Binding((LinearLayout) rootView, descText, titleText);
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
