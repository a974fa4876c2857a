package com.fennovik.android1.common.glide.transformation;

import android.content.Context;

/** Blurs the image with the given radius after shrinking it by the sampling factor. */
public class BlurTransformation extends jp.wasabeef.glide.transformations.BlurTransformation {
    public BlurTransformation(Context context, int radius, int sampling) {
        super(radius, sampling);
    }
}
