/*
 * Static entry points that forward image saving and display to whichever strategy is stored in
 * BFImage. Display requests use the options builder set on BFImage when there is one, otherwise
 * the strategy's default builder. GIF playback is always switched on for them.
 */
package com.fennovik.android1.common.glide;

import android.content.Context;
import android.view.View;

import com.fennovik.android1.common.glide.progress.OnImageListener;
import com.fennovik.android1.common.glide.progress.OnImageSaveListener;
import com.fennovik.android1.common.glide.strategy.ImageOptions;
import com.fennovik.android1.common.glide.strategy.ImageStrategy;

import org.jetbrains.annotations.Nullable;

/**
 * 图片加载引擎
 */
public final class ImageEngine {


    public static final void saveImage(
            @Nullable Context context,
            @Nullable String sourceUri,
            @Nullable String destFilePath,
            @Nullable OnImageSaveListener listener) {
        // Every argument may be null and is passed through unchanged, so the strategy decides how
        // null is handled.
        currentStrategy().saveImage(context, sourceUri, destFilePath, listener);
    }

    public static final void loadWithListener(@Nullable String uri, @Nullable View target,
                                  @Nullable OnImageListener listener) {
        currentStrategy().displayImage(uri, target, listener, defaultOptions().gifEnabled(true).build());
    }

    /**
     * The builder is chosen fresh on each call, so one set on BFImage later takes effect for the
     * following loads.
     */
    private static final ImageOptions.Builder defaultOptions() {
        ImageOptions.Builder metaOptions = BFImage.INSTANCE.getOptionsBuilder();
        if (metaOptions == null) {
            return currentStrategy().defaultOptionsBuilder();
        }
        return metaOptions;
    }

    /**
     * 当前加载图片策略实现{@link ImageStrategy}
     */
    private static ImageStrategy currentStrategy() {
        return BFImage.INSTANCE.getStrategy();
    }


}
