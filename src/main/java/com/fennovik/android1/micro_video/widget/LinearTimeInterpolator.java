/*
 * Identity time interpolator that returns the elapsed fraction unchanged, giving constant-speed
 * motion.
 */
package com.fennovik.android1.micro_video.widget;

import android.animation.TimeInterpolator;

class LinearTimeInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
