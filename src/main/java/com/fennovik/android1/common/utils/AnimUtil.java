/*
 * Every public method delegates to fadeIn or fadeOut, which fade a view through its
 * ViewPropertyAnimator. The methods differ only in the visibility a hidden view ends with.
 * collapse and both hideView forms leave it GONE. hideFloatView leaves it INVISIBLE, so it keeps
 * its space in the layout.
 */
package com.fennovik.android1.common.utils;

import android.view.View;

/**
 * Fades the sport tab bars and floating tabs in and out. The extra number the list pages pass
 * (the sport or page shown) does not change the animation.
 */
public class AnimUtil {

    private static void fadeIn(View view, long duration) {
        if (view == null) {
            return;
        }
        // Cancelling first stops a running fade-out. withEndAction runs only when an animation
        // ends normally, so that fade-out's end action will not hide the view after this fade-in.
        view.animate().cancel();
        // Only a hidden view restarts from transparent. A view still visible mid-fade animates up
        // from its current alpha, without a jump.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1f).setDuration(duration).start();
    }

    private static void fadeOut(View view, long duration, int endVisibility) {
        // A view already hidden or gone is left alone, so repeated hides neither restart the fade
        // nor turn INVISIBLE into GONE.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
            view.setVisibility(endVisibility);
            // Restoring full alpha means a view later made visible by plain setVisibility, not
            // through fadeIn, shows opaque rather than transparent.
            view.setAlpha(1f);
        }).start();
    }

    public static void expand(View view, long duration) {
        fadeIn(view, duration);
    }

    public static void collapse(View view, long duration, int selected) {
        fadeOut(view, duration, View.GONE);
    }

    public static void showView(View view, long duration) {
        fadeIn(view, duration);
    }

    public static void showView(View view, long duration, int page) {
        fadeIn(view, duration);
    }

    public static void hideView(View view, long duration) {
        fadeOut(view, duration, View.GONE);
    }

    public static void hideView(View view, long duration, int page) {
        fadeOut(view, duration, View.GONE);
    }

    public static void showFloatView(View view, long duration) {
        fadeIn(view, duration);
    }

    public static void hideFloatView(View view, long duration, int page) {
        fadeOut(view, duration, View.INVISIBLE);
    }

    public static void showWithAnim(View view, long duration) {
        fadeIn(view, duration);
    }
}
