// Stand-in for the DKPlayer fork's bottom bar of the news player: a mute button that switches
// the player's mute state (and the news players' shared choice) and shows it in its colour.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videoplayer.controller.ControlComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class NewsVodControlView extends ControlComponentView {
    private final ImageView mMuteButton;

    public NewsVodControlView(Context context) {
        this(context, null);
    }

    public NewsVodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        mMuteButton = new ImageView(context);
        StateListDrawable mute = new StateListDrawable();
        mute.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFFD04040));
        mute.addState(new int[0], new ColorDrawable(0xFFE0E0E0));
        mMuteButton.setImageDrawable(mute);
        mMuteButton.setOnClickListener(v -> {
            if (mControlWrapper != null) {
                DKVideoView player = mControlWrapper.getPlayer();
                player.setMute(!player.isMute());
                NewsVideoController.isMute = player.isMute();
                mMuteButton.setSelected(player.isMute());
            }
        });
        addView(mMuteButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    @Override
    protected boolean isShownIn(int playState) {
        return playState == DKVideoView.STATE_PLAYING || playState == DKVideoView.STATE_PAUSED;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        if (mControlWrapper != null) {
            mMuteButton.setSelected(mControlWrapper.getPlayer().isMute());
        }
    }

    public void setmMuteButtonVisible(boolean visible) {
        mMuteButton.setVisibility(visible ? VISIBLE : GONE);
    }
}
