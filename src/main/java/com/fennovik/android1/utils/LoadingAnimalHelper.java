package com.fennovik.android1.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Spins a view (a refresh icon) while something loads; stops with the owner's destruction.
 */
public class LoadingAnimalHelper {

    private final View view;
    private final ObjectAnimator animator;

    public LoadingAnimalHelper(LifecycleOwner owner, View view) {
        this.view = view;
        // One full turn every 800 ms, repeated without end at constant speed, so the spin stays
        // even until stop.
        animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                stop();
            }
        });
    }

    public void start() {
        // Skips a second start so that a running spin does not jump back to 0 degrees.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
        // Cancelling leaves the view at whatever angle it had reached; resetting to 0 leaves the
        // icon upright.
        view.setRotation(0f);
    }
}
