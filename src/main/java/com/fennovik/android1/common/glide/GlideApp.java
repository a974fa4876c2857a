/*
 * Returns Glide's request manager for a context, cast to GlideRequests, so chained loads yield
 * GlideRequest builders with the typed option methods.
 */
package com.fennovik.android1.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {

    private GlideApp(){}

    /**
     * 获取GlideRequests
     */
    @NonNull
    public static GlideRequests getRequests(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
