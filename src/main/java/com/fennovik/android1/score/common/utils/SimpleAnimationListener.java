package com.fennovik.android1.score.common.utils;

import android.animation.Animator;
import android.view.View;

/**
 * An animator listener with empty callbacks, to override only the ones needed; it may hold the view
 * the animation is about.
 */
public class SimpleAnimationListener implements Animator.AnimatorListener {
    /** The view the animation is about (the callers read it as targetView). */
    protected View targetView;

    public SimpleAnimationListener() {
    }

    public SimpleAnimationListener(View view) {
        this.targetView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
