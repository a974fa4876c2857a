/*
 * Inflates or wraps the bt_type_selector layout and keeps typed references to its three required
 * children, all checked once in bind. Both inflate overloads end in bind, so every instance has
 * non-null fields and a LinearLayout root. If a layout lacks one of the ids, bind fails with a
 * NullPointerException that names that id.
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
import com.fennovik.android1.widget.PowerTextView;

/**
 * Binding for R.layout.bt_type_selector: a currency tab: its name with an icon, the balance and its unit.
 */
public final class BtTypeSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvNumber;
    /**
     * tvText is bound from tv_text and must be a PowerTextView or a subclass. The lookup's generic
     * result is cast at the assignment in bind, so a plain TextView under that id throws
     * ClassCastException.
     */
    @NonNull
    public final PowerTextView tvText;
    @NonNull
    public final TextView tvUnit;

    private BtTypeSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumber, @NonNull PowerTextView tvText, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.tvNumber = tvNumber;
        this.tvText = tvText;
        this.tvUnit = tvUnit;
    }

    @NonNull
    public static BtTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BtTypeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout parameters while still
        // returning the layout's own root. If inflate attached the view itself, it would return
        // the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.bt_type_selector, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BtTypeSelectorBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tv_number;
        TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
        if (tvNumber == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_text;
        PowerTextView tvText = ViewBindings.findChildViewById(rootView, id);
        if (tvText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_unit;
        TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
        if (tvUnit == null) {
            throw missing(rootView, id);
        }
        return new BtTypeSelectorBinding((LinearLayout) rootView, tvNumber, tvText, tvUnit);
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
