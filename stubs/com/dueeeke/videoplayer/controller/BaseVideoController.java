// Stand-in for the DKPlayer fork's base controller: a view laid over the video that holds the
// control components, adds their views, and passes them every play and player state change.
package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    protected final Map<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    protected boolean mEnableOrientation;
    protected boolean mAdaptCutout;
    protected int mPlayState = DKVideoView.STATE_IDLE;
    protected int mPlayerState = DKVideoView.PLAYER_NORMAL;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(DKVideoView player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /** A private component is told about state changes but its view stays where it is. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (component == null) {
            return;
        }
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate && view.getParent() != this) {
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            // DKPlayer inserts each component's view at index 0, so later components sit beneath
            // earlier ones; this stub appends it, so later components sit on top.
            addView(view);
        }
        component.onPlayerStateChanged(mPlayerState);
        component.onPlayStateChanged(mPlayState);
    }

    public void removeAllControlComponent() {
        for (Map.Entry<IControlComponent, Boolean> entry : mControlComponents.entrySet()) {
            if (!entry.getValue()) {
                removeView(entry.getKey().getView());
            }
        }
        mControlComponents.clear();
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setPlayerState(int playerState) {
        mPlayerState = playerState;
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayerStateChanged(playerState);
        }
    }

    /**
     * Only stored here: in DKPlayer the flag turns a sensor-driven orientation listener on or off,
     * while in this stub it only decides whether toggleFullScreen sets the activity's orientation.
     */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    public void disableOrientation() {
        mEnableOrientation = false;
    }

    /**
     * Only stored; DKPlayer uses it to find a display cutout and pass its height to each
     * component's adjustView, which this stub never calls.
     */
    public void setAdaptCutout(boolean adaptCutout) {
        mAdaptCutout = adaptCutout;
    }

    /** Switches the player between normal and full screen; the activity's orientation follows. */
    public void toggleFullScreen(Activity activity) {
        if (mControlWrapper == null) {
            return;
        }
        DKVideoView player = mControlWrapper.getPlayer();
        if (player.isFullScreen()) {
            player.stopFullScreen();
            if (activity != null && mEnableOrientation) {
                activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            player.startFullScreen();
            if (activity != null && mEnableOrientation) {
                activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /** Back to the state of a controller that has not played yet. */
    public void reset() {
        setPlayerState(DKVideoView.PLAYER_NORMAL);
        setPlayState(DKVideoView.STATE_IDLE);
    }
}
