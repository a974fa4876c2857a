package com.fennovik.android1.common.glide.transformation;

import com.fennovik.android1.common.glide.utils.RoundType;

/** Rounds the corners that the RoundType names with the given radius (px). */
public class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {
    public RoundedCornersTransformation(int radius, RoundType type) {
        super(radius, 0, CornerType.valueOf(type.name()));
    }
}
