package com.fennovik.android1.common.glide.progress;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** Told how loading one image ended. */
public interface OnImageListener {
    void onLoadSuccess(@Nullable Bitmap bitmap);

    void onLoadFailed(@Nullable String message);
}
