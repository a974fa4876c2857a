package com.fennovik.android1.common.glide.transformation;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/** Crops the image to a circle with a border of the given width (px) and colour. */
public class CircleTransformation extends CropCircleWithBorderTransformation {
    public CircleTransformation(int borderWidth, int borderColor) {
        super(borderWidth, borderColor);
    }
}
