package com.fennovik.android1.common.glide.gif;

import android.graphics.drawable.AnimationDrawable;

/** An animated GIF as a frame animation that loops and starts by itself once it is drawn. */
public class GifDrawable2 extends AnimationDrawable {
    public GifDrawable2() {
        setOneShot(false);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            start();
        }
        return changed;
    }
}
