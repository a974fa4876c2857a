/*
 * Contract for an image loader: supply a preset options builder, show an image in a view with
 * optional load callbacks, and save an image to a directory with optional save callbacks.
 */
package com.fennovik.android1.common.glide.strategy;

import android.content.Context;
import android.view.View;

import com.fennovik.android1.common.glide.progress.OnImageListener;
import com.fennovik.android1.common.glide.progress.OnImageSaveListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageStrategy {
    @NotNull
    ImageOptions.Builder defaultOptionsBuilder();

    void saveImage(@Nullable Context context, @Nullable Object any, @Nullable String dirPath, @Nullable OnImageSaveListener listener);

    void displayImage(@Nullable Object any, @Nullable View view, @Nullable OnImageListener listener, @NotNull ImageOptions options);
}
