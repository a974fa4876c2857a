/*
 * A RelativeLayout that clips its content to a rectangle with 4dp rounded corners. Every
 * constructor ends in the four-argument one, which installs the outline provider and turns on
 * outline clipping. The provider rebuilds the rectangle from the view's current size each time the
 * outline is requested, so resizing needs no extra step.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * 圆角 RelativeLayout
 */
public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyRoundOutline();
    }

    /**
     * The result is truncated to int. For example, 4dp gives 8px at density 2.0, 6px at density
     * 1.5 and 10px at density 2.625 (10.5 truncated).
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    private void applyRoundOutline() {
        // The radius is given in dp and turned into pixels on every outline query, using the
        // view's own context.
        setOutlineProvider(new RoundViewOutlineProvider(4));
        setClipToOutline(true);
    }

    private static class RoundViewOutlineProvider extends ViewOutlineProvider {
        private final int radius;

        public RoundViewOutlineProvider(int radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // The rectangle covers the full view bounds starting at the origin.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                    dpToPx(view.getContext(), radius));
        }
    }
}
