/*
 * Each call clears the side's previous Glide target, recorded in the view's pendingLoads, and
 * starts a new one, so a late answer for an older url cannot overwrite the newer image. Every
 * result (placeholder, image or error) goes through show, which fixes its bounds to a line-height
 * square and puts it on the view's side.
 */
package com.fennovik.android1.widget;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads a PowerTextView side image with Glide, sized to the text's line height; the placeholder
 * shows while loading and when the load fails. A new load on the same side replaces the one still running.
 */
public class PowerImageLoader implements PowerTextView.ImageLoader {

    /**
     * 0 until setPlaceholderRes is called; the same resource serves as placeholder and as error
     * image.
     */
    private int placeholderRes;

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    @Override
    public void load(PowerTextView view, String url, int side) {
        int size = view.getLineHeight();
        if (view.pendingLoads[side] != null) {
            Glide.with(view).clear((CustomTarget<?>) view.pendingLoads[side]);
        }
        CustomTarget<Drawable> target = new CustomTarget<Drawable>(size, size) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                show(resource);
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                show(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                show(errorDrawable);
            }

            // Left empty: the drawable already shown stays until the next load puts up its own
            // placeholder.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            private void show(@Nullable Drawable drawable) {
                if (drawable != null) {
                    // Setting non-empty bounds here keeps setDrawable from resetting them to the
                    // intrinsic size.
                    drawable.setBounds(0, 0, size, size);
                }
                view.setDrawable(side, drawable);
            }
        };
        view.pendingLoads[side] = target;
        Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).into(target);
    }
}
