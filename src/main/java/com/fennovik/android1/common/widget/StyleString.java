package com.fennovik.android1.common.widget;

import android.graphics.Paint;

/**
 * A text of a MultTextView column with its own look: colour (0 = the view's default), width in px
 * (0 = an equal share of the rest), text size in px (0 = the default), alignment and left padding.
 */
public class StyleString {

    private final String text;
    private int color;
    private int width;
    private float textSize;
    private Paint.Align align = Paint.Align.CENTER;
    private int paddingLeft;

    public StyleString(String text) {
        this.text = text;
    }

    public StyleString(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public StyleString setTextColor(int color) {
        this.color = color;
        return this;
    }

    public StyleString setWidth(int width) {
        this.width = width;
        return this;
    }

    public StyleString setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public StyleString setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    public StyleString setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public float getTextSize() {
        return textSize;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public String toString() {
        return text;
    }
}
