// Stand-in for the DKPlayer fork's controller component contract (a view the controller shows
// over the video and tells about state changes).
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void adjustView(int orientation, int cutoutHeight);

    void hide(Animation animation);

    void show(Animation animation);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
