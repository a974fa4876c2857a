// Stand-in for the scorenet SVGA library's animation view: an ImageView whose animations have no
// frames, so h() (start) finishes at once: the callback hears one step and the end, on the main
// thread. c() (stop) cancels a start that has not finished yet.
package com.scorenet.sncomponent.svgalib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;
    private final Runnable finish = () -> {
        if (callback != null) {
            callback.a(0, 1.0);
            callback.c();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void h() {
        removeCallbacks(finish);
        post(finish);
    }

    public void c() {
        removeCallbacks(finish);
    }
}
