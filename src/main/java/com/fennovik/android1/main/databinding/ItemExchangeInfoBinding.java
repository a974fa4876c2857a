/*
 * Inflates or wraps the item_exchange_info layout and exposes its four TextViews after checking
 * that each exists. Besides its own inflate path, it is bound from FragmentExchangeBinding.bind
 * for both the coin item and the ticket item. Any change to the ids or root type here therefore
 * breaks that page's binding as well.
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
 * Binding for R.layout.item_exchange_info: one balance line of the exchange page.
 */
public final class ItemExchangeInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView subLabelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView valueText;

    private ItemExchangeInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView subLabelText, @NonNull TextView titleText, @NonNull TextView unitText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.subLabelText = subLabelText;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueText = valueText;
    }

    @NonNull
    public static ItemExchangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the item root as the returned view, so bind receives
        // the LinearLayout it casts below.
        View root = inflater.inflate(R.layout.item_exchange_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeInfoBinding bind(@NonNull View rootView) {
        // Every lookup is limited to rootView's subtree. This is what lets two copies of this
        // layout sit on one page while each binding still gets its own four views.
        int id;
        id = R.id.tv_exchange_sub_label;
        TextView subLabelText = ViewBindings.findChildViewById(rootView, id);
        if (subLabelText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_unit;
        TextView unitText = ViewBindings.findChildViewById(rootView, id);
        if (unitText == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_exchange_value;
        TextView valueText = ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            throw missing(rootView, id);
        }
        // rootView must be a LinearLayout, otherwise the cast fails. This includes the case where
        // FragmentExchangeBinding passes an included item whose root type was changed.
        return new ItemExchangeInfoBinding((LinearLayout) rootView, subLabelText, titleText, unitText, valueText);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Reached only when a child is absent; the resource name in the message identifies which
        // one, such as tv_exchange_unit.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
