/*
 * Shows an anchor avatar with a frame-animation overlay and follows skin changes. The wasPlaying
 * flag records whether the animation should run: showAnimation sets it and stopAnimation clears
 * it. applySkin stops the animation in night mode but keeps the flag, so a later switch back to
 * day mode restarts it.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.skin.SkinUpdateManager;

public class ScoreAnchorView extends FrameLayout implements SkinCompatSupportable {
    private ImageView animView;
    private ImageView anchorView;

    private int anchorSize;
    private AnimationDrawable animDrawable;

    public ScoreAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public ScoreAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.s_8, this, true);
        animView = findViewById(R.id.iv_anim);
        anchorView = findViewById(R.id.iv_anchor);
        // In the layout editor a fixed 48 is used instead of reading the dimension through
        // AppUtils.
        anchorSize = isInEditMode() ? 48 : (int) AppUtils.getDimension(R.dimen.dp_18);
        // The drawable of iv_anim must be an AnimationDrawable, or the cast throws during
        // construction. A null drawable leaves animDrawable null, and later calls check for that.
        animDrawable = (AnimationDrawable) animView.getDrawable();
    }

    /**
     * Called on skin changes. In night mode the animation is stopped and hidden; in day mode it
     * is shown and restarted if it was playing.
     */
    @Override
    public void applySkin() {
        if (animView != null) {
            if (SkinUpdateManager.getInstance().isNightMode()) {
                // stopAnimation clears wasPlaying, so the value is saved around the call. Trace:
                // it is playing, night mode stops it with wasPlaying still true, and the next
                // day-mode applySkin calls showAnimation(true).
                boolean playing = wasPlaying;
                stopAnimation(false);
                wasPlaying = playing;
            } else if (wasPlaying) {
                // In day mode with nothing marked as playing, the view is left as it is.
                showAnimation(true);
            }
        }
    }

    private boolean wasPlaying = false;

    public void stopAnimation(boolean wasPlaying) {
        this.wasPlaying = false;
        if (animDrawable != null) {
            animDrawable.stop();
        }
        // INVISIBLE hides the animation but keeps its layout space.
        animView.setVisibility(INVISIBLE);
    }

    /** Shows the live animation; running when playing, except in night mode. */
    public void showAnimation(boolean playing) {
        wasPlaying = playing;
        animView.setVisibility(VISIBLE);
        // In night mode the view is shown and wasPlaying is recorded, but the frames are not
        // started until a day-mode applySkin.
        if (animDrawable != null && playing && !SkinUpdateManager.getInstance().isNightMode()) {
            animDrawable.start();
        }
    }

    public void setAnchor(String url) {
        // The image is loaded as a square of anchorSize on each side.
        ImgLoadUtil.loadSizedImage(getContext(), url, anchorView, anchorSize, anchorSize);
    }

    public void setAnchor2(int res) {
        anchorView.setImageResource(res);
    }
}
