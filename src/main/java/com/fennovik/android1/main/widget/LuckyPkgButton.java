/*
 * Compound view that inflates layout l_n and shows a countdown label, a dismissable hint, and an
 * image that can be swapped briefly for an SVGA animation. Callers feed remaining milliseconds to
 * setTime on each tick; when the whole seconds equal 3 it calls playOpenSvga, which builds the
 * animation drawable from the svga_rp_open.svga asset on first use and reuses it once built. Taps
 * on the filter view are forwarded to an OnViewClickListener, while tapping the hint hides the
 * rl_rp group and records that in hintDismissed.
 */
package com.fennovik.android1.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.vm.LuckyPkgVM;
import com.scorenet.sncomponent.loglib.Logan;
import com.scorenet.sncomponent.svgalib.SVGACallback;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LuckyPkgButton extends RelativeLayout {
    private TextView timeText;
    private ImageView redPackHint;
    /**
     * Set only by a tap on the hint and never cleared in this class; isHintDismissed exposes it to
     * callers.
     */
    private boolean hintDismissed;
    private Context context;
    private ViewGroup rpLayout;
    private ImageView rpImage;
    private View filterView;
    private SVGAImageView svgaView;
    private SVGAParser svgaParser;
    private SVGADrawable svgaDrawable;
    private OnViewClickListener viewClickListener;

    public LuckyPkgButton(Context context) {
        this(context, null);
    }

    public LuckyPkgButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before bindClicks, which attaches listeners to the views it looks up.
     */
    public LuckyPkgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        bindClicks();
    }

    private void bindClicks() {
        redPackHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDismissed = true;
                rpLayout.setVisibility(View.GONE);
            }
        });
        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(v);
                }
            }
        });
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.l_n, this, true);
        timeText = (TextView) findViewById(R.id.tv_red_pack_time);
        redPackHint = (ImageView) findViewById(R.id.iv_red_pack_hint);
        rpLayout = (ViewGroup) findViewById(R.id.rl_rp);
        rpImage = (ImageView) findViewById(R.id.iv_rp);
        filterView = findViewById(R.id.view);
        svgaView = (SVGAImageView) findViewById(R.id.svg_rp_open);
        // If this yields null, playOpenSvga returns without doing anything.
        svgaParser = SVGAParser.g.b();
    }

    public View getFilterView() {
        return filterView;
    }

    public boolean isHintDismissed() {
        return hintDismissed;
    }

    public void playOpenSvga() {
        if (svgaParser == null) {
            return;
        }
        // On first use the drawable is built inside the completion callback and cached in
        // svgaDrawable, and the animation starts from that callback instead of here; if the asset
        // fails, only a warning is logged and nothing plays.
        if (svgaDrawable == null) {
            try {
                svgaParser.o("svga_rp_open.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void a(@NotNull SVGAVideoEntity videoItem) {
                        svgaDrawable = new SVGADrawable(videoItem);
                        playOpenAnimation();
                    }

                    @Override
                    public void onError() {
                        Logan.w("rp open svg play error");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logan.w("decode rp open svg assets error: " + e.getMessage());
            }
        } else {
            playOpenAnimation();
        }
    }

    /**
     * Hides the static image while the animation view is shown; the callback's c method swaps them
     * back, hiding svgaView and showing rpImage again.
     */
    private void playOpenAnimation() {
        svgaView.setImageDrawable(svgaDrawable);
        svgaView.setVisibility(View.VISIBLE);
        rpImage.setVisibility(View.GONE);
        svgaView.c();

        svgaView.setCallback(new SVGACallback() {
            @Override
            public void b() { }

            @Override
            public void a(int i, double v) { }

            @Override
            public void c() {
                if (svgaView != null) {
                    svgaView.setVisibility(View.GONE);
                    rpImage.setVisibility(View.VISIBLE);
                }
            }
        });
        svgaView.h();
    }

    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Sets rl_rp directly without consulting or resetting hintDismissed, so the group can be shown
     * again after the user dismissed it.
     */
    public void setRpVisibility(int visibility) {
        rpLayout.setVisibility(visibility);
    }

    public void setTime(long ms) {
        // Integer division floors: both 3999 ms and 3000 ms give 3 and trigger the animation,
        // while 2999 ms gives 2, so every call landing in that second plays it again.
        long s = ms / 1000;
        if (s == 3) {
            playOpenSvga();
        }
        // The label hides once less than a full second remains, for example 999 ms gives 0, but
        // its text is still updated.
        timeText.setVisibility(s > 0L ? VISIBLE : GONE);
        String time = LuckyPkgVM.formatCountdown(ms);
        time = DefaultV.orEmpty(time);
        timeText.setText(time);
    }

    public interface OnViewClickListener {
        void onClick(View view);
    }
}
