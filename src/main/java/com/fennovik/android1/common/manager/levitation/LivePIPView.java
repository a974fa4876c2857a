package com.fennovik.android1.common.manager.levitation;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlComponentView;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;

/**
 * The floating player's overlay: a tap reopens the anchor's room (from 100, so the room takes the
 * floating player back), the close button ends the float and releases the player.
 */
public class LivePIPView extends ControlComponentView {

    /** Marks a room opened from the floating window. */
    public static final int FROM_PIP = 100;

    private String anchorId;

    public LivePIPView(Context context) {
        super(context);
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.live_pip_close);
        closeView.setContentDescription(context.getString(R.string.live_pip_close));
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(closeView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(v -> PIPManager.getInstance().stopFloat(true));
        setOnClickListener(v -> openRoom());
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    private void openRoom() {
        LiveParams params = new LiveParams(anchorId);
        params.setFrom(FROM_PIP);
        LiveLauncher.startLive(getContext(), params);
    }
}
