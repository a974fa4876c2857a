/*
 * Binds the e_er layout, a RelativeLayout holding an amount TextView, an ImageView and a second
 * TextView, to typed fields. inflate builds the view tree and hands it to bind, which finds each
 * child by ID and fails on the first one that is absent.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.user.R;

public final class EErBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvAmount;
    /**
     * Looked up under R.id.tvLeft and cast to ImageView.
     */
    @NonNull
    public final ImageView tvLeft;
    @NonNull
    public final TextView tvRight;

    private EErBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.tvAmount = textView;
        this.tvLeft = imageView;
        this.tvRight = textView2;
    }

    @NonNull
    public static EErBinding bind(@NonNull View view) {
        // i is reassigned before each lookup (tvAmount, then tvLeft, then tvRight), so when a
        // check fails the exception below names that exact view.
        int i = R.id.tvAmount;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.tvLeft;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.tvRight;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    return new EErBinding((RelativeLayout) view, textView, imageView, textView2);
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tvLeft is absent, i is
        // R.id.tvLeft and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static EErBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed with attachToRoot false so that its layout params apply without
        // attaching. Attaching is left to the z check, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.e_er, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
