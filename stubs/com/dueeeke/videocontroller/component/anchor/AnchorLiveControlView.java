// Stand-in for the DKPlayer fork's bottom bar of the anchor player: follower count, resolution,
// emoji, keyboard and full-screen buttons. The full-screen button enters full screen through the
// controller and tells the FullScreenListener; the orientation listener hears every change.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.FullScreenListener;
import com.dueeeke.videoplayer.controller.ControlComponentView;
import com.dueeeke.videoplayer.player.DKVideoView;

public class AnchorLiveControlView extends ControlComponentView {
    public interface ScreenOrientationChangeListener {
        void onChange(boolean isHorizontal);
    }

    private final TextView mFollowCount;
    private final FrameLayout mResolutionFl;
    private final TextView mEmoji;
    private final TextView mKeyboard;
    private FullScreenListener mFullScreenListener;
    private ScreenOrientationChangeListener mOrientationListener;
    private View mQrCodeViewTarget;

    public AnchorLiveControlView(Context context) {
        this(context, null);
    }

    public AnchorLiveControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mFollowCount = label(context, "0");
        bar.addView(mFollowCount, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mResolutionFl = new FrameLayout(context);
        mResolutionFl.addView(label(context, "HD"));
        bar.addView(mResolutionFl);
        mEmoji = label(context, ":)");
        bar.addView(mEmoji);
        mKeyboard = label(context, "Aa");
        bar.addView(mKeyboard);
        TextView fullScreen = label(context, "[ ]");
        fullScreen.setOnClickListener(v -> toggleFullScreen());
        bar.addView(fullScreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 8, 16, 8);
        return view;
    }

    private void toggleFullScreen() {
        if (mControlWrapper == null) {
            return;
        }
        if (mControlWrapper.getPlayer().isFullScreen()) {
            if (mFullScreenListener != null) {
                mFullScreenListener.closeFullScreen();
            }
        } else {
            mControlWrapper.getController().toggleFullScreen(getActivity());
            if (mFullScreenListener != null) {
                mFullScreenListener.openFullScreen();
            }
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (mOrientationListener != null) {
            mOrientationListener.onChange(playerState == DKVideoView.PLAYER_FULL_SCREEN);
        }
    }

    public TextView getFollowCountView() {
        return mFollowCount;
    }

    public FrameLayout getResolutionFl() {
        return mResolutionFl;
    }

    public void setOnEmojiBtListener(View.OnClickListener listener) {
        mEmoji.setOnClickListener(listener);
    }

    public void setOnKeyboardListner(View.OnClickListener listener) {
        mKeyboard.setOnClickListener(listener);
    }

    public void setFullScreenListener(FullScreenListener listener) {
        mFullScreenListener = listener;
    }

    public void setOnScreenOrientationListener(ScreenOrientationChangeListener listener) {
        mOrientationListener = listener;
    }

    public void setQrCodeViewTarget(View target) {
        mQrCodeViewTarget = target;
    }
}
