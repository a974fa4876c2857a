/*
 * Holds the settings of one swipe-menu button, which SwipeRecyclerView reads when it paints a
 * row's right menu. The width sets how far the button reaches leftward from the previous one, and
 * the two colours and the text fill it.
 */
package com.fennovik.android1.common.widget.swiperecyclerview;

import android.content.Context;

/**
 * One button of a row's swipe menu: its size, background colour and text.
 */
public class SwipeMenuItem {
    /**
     * In canvas pixels; zero paints no button area.
     */
    private int width;
    private int height;
    private int backgroundColor;
    private int textColor;
    /**
     * Null paints the background with no label.
     */
    private String text;

    public SwipeMenuItem(Context context) {
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
