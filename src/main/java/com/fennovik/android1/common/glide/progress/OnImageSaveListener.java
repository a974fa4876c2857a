package com.fennovik.android1.common.glide.progress;

import androidx.annotation.Nullable;

/** Told when saving an image to the gallery starts and how it ended. */
public interface OnImageSaveListener {
    void onSaveStart();

    void onSaveSuccess(@Nullable String dirPath, @Nullable String fileName);

    void onSaveFailed(@Nullable String message);
}
