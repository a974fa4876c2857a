package com.fennovik.android1.baselib.utils;

import android.widget.ImageView;

/**
 * Shows the frames one after another in the image view, each for duration ms, from the moment it
 * is made; with repeat other than 0 it starts over after the last frame.
 */
public class FrameAnimation {

    private final ImageView imageView;
    private final int[] frames;
    private final int duration;
    private final boolean repeat;
    private int index;

    public FrameAnimation(ImageView imageView, int[] frames, int duration, int repeat) {
        this.imageView = imageView;
        this.frames = frames;
        this.duration = duration;
        this.repeat = repeat != 0;
        next();
    }

    private void next() {
        if (frames.length == 0) {
            return;
        }
        imageView.setImageResource(frames[index]);
        index++;
        if (index == frames.length) {
            if (!repeat) {
                return;
            }
            index = 0;
        }
        imageView.postDelayed(this::next, duration);
    }
}
