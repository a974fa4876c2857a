// Stand-in helper for the DKPlayer fork's control components: a plain view that keeps the
// wrapper it is attached to and shows itself only in the play states it is meant for.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public abstract class ControlComponentView extends FrameLayout implements IControlComponent {
    protected ControlWrapper mControlWrapper;

    public ControlComponentView(Context context) {
        this(context, null);
    }

    public ControlComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The activity this view was made with, or null. */
    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Whether the component shows in this play state; every state by default. */
    protected boolean isShownIn(int playState) {
        return true;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void adjustView(int orientation, int cutoutHeight) {
    }

    @Override
    public void hide(Animation animation) {
        setVisibility(GONE);
    }

    @Override
    public void show(Animation animation) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(isShownIn(playState) ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
