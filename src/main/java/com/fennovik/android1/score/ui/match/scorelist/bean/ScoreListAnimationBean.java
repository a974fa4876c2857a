/*
 * Pairs a match id with the ValueAnimator kept in animatorSet, so an animation can be found by its
 * match.
 */
package com.fennovik.android1.score.ui.match.scorelist.bean;

import android.animation.ValueAnimator;

public class ScoreListAnimationBean {

    public int matchId;
    public ValueAnimator animatorSet;

    public ScoreListAnimationBean(int matchId, ValueAnimator animatorSet) {
        this.matchId = matchId;
        this.animatorSet = animatorSet;
    }
}
