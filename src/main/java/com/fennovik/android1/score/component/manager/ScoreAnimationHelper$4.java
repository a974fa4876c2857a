package com.fennovik.android1.score.component.manager;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennovik.android1.score.common.utils.SimpleAnimationListener;

class ScoreAnimationHelper$4 extends SimpleAnimationListener {
    boolean val$restoreOnEnd;
    View val$toView;
    ScoreAnimationHelper val$helper;

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
        if (this.val$restoreOnEnd) {
            this.val$helper.showView(this.val$toView);
        }
    }
}
