/*
 * A FrameLayout that a video player controller hosts as a control component, used to overlay one
 * advertisement text on the player. The controller calls attach and getView. The player state,
 * progress, lock, show and hide callbacks do nothing, so the overlay stays as setAd last left it.
 * setAd hides the text for a missing or hidden ad. Otherwise it places the text in one of nine
 * screen positions, styles it from the ad's color strings and wires a click that opens the ad URL
 * either in the external browser or in WebActivity.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.fennovik.android1.baselib.data.live.data.entity.LiveAd;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.main.R;

public class AnchorAdView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;
    private TextView contentView;

    public AnchorAdView(@NonNull Context context) {
        super(context);
        setVisibility(VISIBLE);
        // All three constructors repeat the same inflate-and-lookup sequence, so contentView is
        // ready before setAd can be called.
        LayoutInflater.from(getContext()).inflate(R.layout.i_w, this, true);
        contentView = findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.i_w, this, true);
        contentView = findViewById(R.id.tv_content);
    }

    public AnchorAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.i_w, this, true);
        contentView = findViewById(R.id.tv_content);
    }

    /**
     * Maps positions 1 to 9 onto a 3x3 grid read row by row: 1 to 3 are top, 4 to 6 are centered
     * vertically, and 7 to 9 are bottom, each going left, center, right. For example, 5 gives both
     * vertical and horizontal centering. Adding the constants works like OR because their bits do
     * not overlap.
     */
    private int toGravity(int position) {
        if (position == 1) {
            return Gravity.TOP + Gravity.LEFT;
        } else if (position == 2) {
            return Gravity.TOP + Gravity.CENTER_HORIZONTAL;
        } else if (position == 3) {
            return Gravity.TOP + Gravity.RIGHT;
        } else if (position == 4) {
            return Gravity.CENTER_VERTICAL + Gravity.LEFT;
        } else if (position == 5) {
            return Gravity.CENTER_VERTICAL + Gravity.CENTER_HORIZONTAL;
        } else if (position == 6) {
            return Gravity.CENTER_VERTICAL + Gravity.RIGHT;
        } else if (position == 7) {
            return Gravity.BOTTOM + Gravity.LEFT;
        } else if (position == 8) {
            return Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL;
        } else if (position == 9) {
            return Gravity.BOTTOM + Gravity.RIGHT;
        }
        // Any other value, including the -1 that setAd passes when the position string does not
        // parse, falls back to bottom-left, the same as 7.
        return Gravity.BOTTOM + Gravity.LEFT;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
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

    }

    @Override
    public void show(Animation animation) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * A null ad or a hidden ad only hides the text. The listener and styling from an earlier ad
     * are left in place for the next visible one.
     */
    public void setAd(LiveAd ad){
        if (ad == null || ad.isHidden()) {
            contentView.setVisibility(GONE);
            return;
        }

        contentView.setVisibility(VISIBLE);
        // The cast holds because the layout was inflated into this FrameLayout, so the child
        // carries FrameLayout parameters. Re-setting them applies the new gravity.
        FrameLayout.LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.gravity = toGravity(StringParser.parseInt(ad.getPosition(), -1));
        contentView.setLayoutParams(params);
        contentView.setText(ad.getContent());
        // StringParser is given fallback values for text and background, which it uses when the
        // ad's color strings cannot be parsed.
        contentView.setTextColor(StringParser.parseColor(ad.getFtColor(), -1));
        contentView.setBackgroundColor(StringParser.parseColor(ad.getBgColor(), 0x33FFFFFF));
        // Copied into finals so the click listener keeps the values from this ad, even if the ad
        // object changes later.
        final String url = ad.getUrl();
        // Browse type "2" selects the external browser. Any other value, including null, opens the
        // page inside the app.
        final boolean externalBrowse = "2".equals(ad.getBrowseType());
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null URL makes the click do nothing.
                if (!TextUtils.isEmpty(url)) {
                    if (externalBrowse){
                        AppUtils.openBrowser(url);
                    } else {
                        WebActivity.start(getContext(), url, "", true, false, 1);
                    }
                }
            }
        });
    }
}
