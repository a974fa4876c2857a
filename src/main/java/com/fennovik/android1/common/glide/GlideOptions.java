package com.fennovik.android1.common.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions 的子类，各方法返回 GlideOptions 以便链式调用
 */
public final class GlideOptions extends RequestOptions {

    @CheckResult
    @NonNull
    @Override
    public GlideOptions k(@Nullable Drawable drawable) {
        return (GlideOptions) super.k(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions l() {
        return (GlideOptions) super.l();
    }

    @NonNull
    @Override
    public GlideOptions P() {
        return (GlideOptions) super.P();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions Q() {
        return (GlideOptions) super.Q();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions S() {
        return (GlideOptions) super.S();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int overrideWidth, int overrideHeight) {
        return (GlideOptions) super.override(overrideWidth, overrideHeight);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions W(@DrawableRes int resourceId) {
        return (GlideOptions) super.W(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions X(@Nullable Drawable drawable) {
        return (GlideOptions) super.X(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.set(option, y);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions g0(boolean skipMemoryCache) {
        return (GlideOptions) super.g0(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions h0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.h0(transformation);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    @Override
    public final GlideOptions l0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.l0(transformations);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions m0(boolean isRequired) {
        return (GlideOptions) super.m0(isRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    @NonNull
    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @CheckResult
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions h() {
        return (GlideOptions) super.h();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions j(@DrawableRes int resourceId) {
        return (GlideOptions) super.j(resourceId);
    }
}
