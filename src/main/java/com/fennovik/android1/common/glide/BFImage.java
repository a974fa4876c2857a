/*
 * Holds the process-wide image settings in one shared instance: the strategy that performs loads,
 * an enabled flag that starts true, and an optional options builder read by ImageEngine. The
 * setters return the same instance so calls can be chained. setStrategy must run before any load,
 * because getStrategy throws until a strategy is stored.
 */
package com.fennovik.android1.common.glide;

import com.fennovik.android1.common.glide.strategy.ImageOptions;
import com.fennovik.android1.common.glide.strategy.ImageStrategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * BF Image Engine
 */
public class BFImage {

    public static final BFImage INSTANCE = new BFImage();

    private ImageStrategy strategy;
    private boolean enabled = true;
    private ImageOptions.Builder optionsBuilder;

    @Nullable
    public final ImageOptions.Builder getOptionsBuilder() {
        return optionsBuilder;
    }

    private BFImage() {
    }

    /**
     * 获取当前加载图片策略实现
     */
    @NotNull
    public final ImageStrategy getStrategy() {
        // Throws instead of returning null, so the first ImageEngine call made before setup fails
        // at once.
        if (strategy == null) {
            throw new NullPointerException("ImageStrategy can not be null,please call ImageGoEngine.setStrategy() first.");
        }
        return strategy;
    }


    /**
     * 当前图片加载引擎是否可用，默认可用
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置图片引擎是否可用
     */
    @NotNull
    public final BFImage setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }



    /**
     * 设置加载图片策略
     */
    @NotNull
    public final BFImage setStrategy(@NotNull ImageStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

}
