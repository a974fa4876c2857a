/*
 * Holds the settings GlideImageStrategy reads when building a request: caching, priority,
 * placeholders, thumbnails and bitmap transformations such as circle crop, blur and rounded
 * corners. Outside this class, instances come only from Builder, because the constructor is
 * private. The constructor sets AUTOMATIC disk caching, NORMAL priority and corners on all sides;
 * field initialisers turn on GIF playback and cross-fade and set blur radius and sampling to 25.
 * The object stays mutable after build(), and GlideImageStrategy reads it again on each
 * displayImage call.
 */
package com.fennovik.android1.common.glide.strategy;

import android.graphics.drawable.Drawable;

import com.fennovik.android1.common.glide.utils.RoundType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageOptions {
    @Nullable
    private Drawable placeholderDrawable;
    @Nullable
    private Drawable errorDrawable;
    /**
     * Cache signature; when null, GlideImageStrategy keys on the model's string form instead.
     */
    @Nullable
    private String signatureKey;
    @Nullable
    private OverrideSize overrideSize;
    @Nullable
    private String thumbnailUrl;
    private boolean skipMemoryCache;
    /**
     * 0 means unset; a non-zero id wins over placeholderDrawable in GlideImageStrategy.
     */
    private int placeholderResId;
    /**
     * 0 means unset; a non-zero id wins over errorDrawable, and displayImage also sets it directly
     * on the ImageView when building the request throws.
     */
    private int errorResId;
    /**
     * Size multiplier for a preview load; 0 or less turns it off, while 0.5 asks for a half-size
     * thumbnail first.
     */
    private float thumbnail;
    private boolean gifEnabled = true;
    private boolean crossFade = true;
    private boolean dontAnimate;
    private boolean circle;
    private boolean blur;
    private boolean roundCorners;
    private int circleBorderWidth;
    private int circleBorderColor;
    /**
     * Passed unchanged to BlurTransformation, together with blurSampling, when blur is on.
     */
    private int blurRadius = 25;
    private int blurSampling = 25;
    private int cornerRadius;
    @NotNull
    private DiskCache diskCache;
    @NotNull
    private LoadPriority loadPriority;
    @NotNull
    private RoundType cornerType;

    @Nullable
    public final Drawable getPlaceholderDrawable() {
        return this.placeholderDrawable;
    }

    public final void setPlaceholderDrawable(@Nullable Drawable value) {
        this.placeholderDrawable = value;
    }

    @Nullable
    public final Drawable getErrorDrawable() {
        return this.errorDrawable;
    }

    @Nullable
    public final String getSignatureKey() {
        return this.signatureKey;
    }

    @Nullable
    public final OverrideSize getOverrideSize() {
        return this.overrideSize;
    }

    @Nullable
    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final boolean isSkipMemoryCache() {
        return this.skipMemoryCache;
    }

    public final int getPlaceholderResId() {
        return this.placeholderResId;
    }

    public final void setPlaceholderResId(int resId) {
        this.placeholderResId = resId;
    }

    public final int getErrorResId() {
        return this.errorResId;
    }

    public final float getThumbnail() {
        return this.thumbnail;
    }

    public final boolean isGifEnabled() {
        return this.gifEnabled;
    }

    public final void setGifEnabled(boolean value) {
        this.gifEnabled = value;
    }

    public final boolean isCrossFade() {
        return this.crossFade;
    }

    public final void setCrossFade(boolean value) {
        this.crossFade = value;
    }

    public final boolean isDontAnimate() {
        return this.dontAnimate;
    }

    public final boolean isCircle() {
        return this.circle;
    }

    public final boolean isBlur() {
        return this.blur;
    }

    public final boolean isRoundCorners() {
        return this.roundCorners;
    }

    public final int getCircleBorderWidth() {
        return this.circleBorderWidth;
    }

    public final int getCircleBorderColor() {
        return this.circleBorderColor;
    }

    public final int getBlurRadius() {
        return this.blurRadius;
    }

    public final int getBlurSampling() {
        return this.blurSampling;
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }

    @NotNull
    public final DiskCache getDiskCache() {
        return this.diskCache;
    }

    public final void setDiskCache(@NotNull DiskCache value) {
        this.diskCache = value;
    }

    @NotNull
    public final LoadPriority getLoadPriority() {
        return this.loadPriority;
    }

    public final void setLoadPriority(@NotNull LoadPriority value) {
        this.loadPriority = value;
    }

    @NotNull
    public final RoundType getCornerType() {
        return this.cornerType;
    }

    private ImageOptions() {
        this.diskCache = ImageOptions.DiskCache.AUTOMATIC;
        this.loadPriority = ImageOptions.LoadPriority.NORMAL;
        this.cornerType = RoundType.ALL;
    }

    /**
     * Codes run 1 to 4; GlideImageStrategy compares these ints rather than the constants
     * themselves.
     */
    public static enum LoadPriority {
        LOW(1),
        NORMAL(2),
        HIGH(3),
        IMMEDIATE(4);

        private final int priority;

        private LoadPriority(int priority) {
            this.priority = priority;
        }

        public final int getPriority() {
            return this.priority;
        }
    }

    /**
     * Codes 1 to 5 map onto Glide's DiskCacheStrategy values of the same names, but only while
     * write-storage permission is granted.
     */
    public static enum DiskCache {
        NONE(1),
        AUTOMATIC(2),
        RESOURCE(3),
        DATA(4),
        ALL(5);

        private final int strategy;

        private DiskCache(int strategy) {
            this.strategy = strategy;
        }

        public final int getStrategy() {
            return this.strategy;
        }
    }

    /**
     * Wraps one ImageOptions created in its constructor. Every setter changes that instance, and
     * build() returns it without copying, so a builder used again after build() keeps changing
     * options already handed out.
     */
    public static final class Builder {
        private final ImageOptions options;

        @NotNull
        public final ImageOptions build() {
            return this.options;
        }

        @NotNull
        public final Builder gifEnabled(boolean gifEnabled) {
            this.options.setGifEnabled(gifEnabled);
            return this;
        }

        @NotNull
        public final Builder crossFade(boolean crossFade) {
            this.options.setCrossFade(crossFade);
            return this;
        }

        @NotNull
        public final Builder diskCache(@NotNull ImageOptions.DiskCache diskCache) {
            this.options.setDiskCache(diskCache);
            return this;
        }

        @NotNull
        public final Builder placeholderDrawable(@Nullable Drawable placeholderDrawable) {
            // A null drawable is ignored and leaves the current placeholder; a non-null one also
            // clears placeholderResId, because GlideImageStrategy prefers a non-zero resource id.
            if (placeholderDrawable != null) {
                this.options.setPlaceholderDrawable(placeholderDrawable);
                this.options.setPlaceholderResId(0);
            }

            return this;
        }

        @NotNull
        public final Builder loadPriority(@NotNull ImageOptions.LoadPriority priority) {
            this.options.setLoadPriority(priority);
            return this;
        }

        public Builder() {
            this.options = new ImageOptions();
        }
    }

    /**
     * Pixel size handed to Glide's override in GlideImageStrategy, used in place of the view's
     * measured size when set.
     */
    public static final class OverrideSize {
        private int width;
        private int height;

        public final int getHeight() {
            return this.height;
        }

        public final int getWidth() {
            return this.width;
        }
    }
}
