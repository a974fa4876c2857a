/*
 * Collects a shape type, four corner radii and a fill colour through chained setters, then build
 * turns them into a new GradientDrawable, and into sets one as a view's background. The builder
 * can be reused, because each build makes a fresh drawable.
 */
package com.fennovik.android1.common.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a shape drawable (e.g. a league colour flag with rounded corners) in code.
 */
public class ShapeBuilder {
    /**
     * The defaults are a rectangle, square corners and colour 0.
     */
    private int shape = GradientDrawable.RECTANGLE;
    private float topLeft, topRight, bottomRight, bottomLeft;
    private int solidColor;

    public ShapeBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeBuilder setTopLeftRadius(float radius) {
        topLeft = radius;
        return this;
    }

    public ShapeBuilder setTopRightRadius(float radius) {
        topRight = radius;
        return this;
    }

    public ShapeBuilder setBottomLeftRadius(float radius) {
        bottomLeft = radius;
        return this;
    }

    public ShapeBuilder setBottomRightRadius(float radius) {
        bottomRight = radius;
        return this;
    }

    public ShapeBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        // GradientDrawable takes an x and a y radius per corner, clockwise from the top-left, so
        // each value appears twice.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return drawable;
    }

    /** Sets the shape as the view's background. */
    public void into(View view) {
        view.setBackground(build());
    }
}
