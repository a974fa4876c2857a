/*
 * Builds the animation layer inside a given RelativeLayout and shows gift, notice and marquee
 * lines there, plus a big gift image on top. init must run first: it creates three vertical
 * columns (marquee at the top, notices centred, gifts at the bottom) and the centred image view,
 * and every show method reads the root view it stores. Each show method formats a line from a Gift
 * and hands it to addLine, which caps the column and schedules the line's removal. One main-thread
 * Handler holds all these timers, and stop or setEnabled(false) cancels them and empties every
 * column.
 */
package com.fennovik.android1.base.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.main.R;

/**
 * The live room's animation layer: gift banners down the left, marquee messages across the top and
 * a big gift's animation in the middle, each shown for a few seconds. The limits cap how many gift
 * banners, marquee lines and notices show at once; the oldest gives way to a new one.
 */
public class LiveAnimView {

    /**
     * How long each line and the big animation stay up: a line added at t=0 is removed at t=4 s.
     */
    private static final long SHOW_MILLIS = 4000;

    /**
     * Bound to the main looper, so posted removals touch views on the UI thread; stop clears
     * everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one Runnable so showGiftAnimation can cancel and re-post it: a big gift at 0 s and
     * another at 3 s clear the image at 7 s, not at 4 s.
     */
    private final Runnable clearBigAnimation = () -> this.bigAnimationView.setImageDrawable(null);
    private RelativeLayout rootView;
    private LinearLayout giftColumn;
    private LinearLayout marqueeColumn;
    private LinearLayout noticeColumn;
    private ImageView bigAnimationView;
    private int maxRoomGiftCount;
    private int maxMarqueeCount;
    private int maxNoticeGift;
    private boolean enabled = true;

    public void init(RelativeLayout view, int maxRoomGiftCount, int maxMarqueeCount, int maxNoticeGift) {
        rootView = view;
        this.maxRoomGiftCount = maxRoomGiftCount;
        this.maxMarqueeCount = maxMarqueeCount;
        this.maxNoticeGift = maxNoticeGift;
        Context context = view.getContext();
        // addColumn attaches to rootView, so rootView must be set before these calls.
        marqueeColumn = addColumn(context, RelativeLayout.ALIGN_PARENT_TOP);
        noticeColumn = addColumn(context, RelativeLayout.CENTER_VERTICAL);
        giftColumn = addColumn(context, RelativeLayout.ALIGN_PARENT_BOTTOM);
        bigAnimationView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added after the columns, so it is drawn above them.
        view.addView(bigAnimationView, params);
    }

    private LinearLayout addColumn(Context context, int rule) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        rootView.addView(column, params);
        return column;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stop();
        }
    }

    public void stop() {
        // A null token removes every pending line removal and the pending image clear.
        handler.removeCallbacksAndMessages(null);
        // Before init the views do not exist, so only the timers are cleared.
        if (rootView != null) {
            giftColumn.removeAllViews();
            marqueeColumn.removeAllViews();
            noticeColumn.removeAllViews();
            bigAnimationView.setImageDrawable(null);
        }
    }

    public void showGiftBanner(Gift gift) {
        addLine(giftColumn, maxRoomGiftCount, rootView.getContext().getString(R.string.live_anim_gift,
                orEmpty(gift.getSenderName()), orEmpty(gift.getName()), orEmpty(gift.getNum())));
    }

    /** A big gift: its animation in the middle plus its banner. */
    public void showGiftAnimation(Gift gift) {
        if (!enabled) {
            return;
        }
        // Prefers the big animation address and falls back to the ordinary one; when both are
        // empty no image loads and only the banner shows.
        String url = TextUtils.isEmpty(gift.getBigAnimationUrl()) ? gift.getAnimationUrl() : gift.getBigAnimationUrl();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(rootView.getContext()).load(url).into(bigAnimationView);
            handler.removeCallbacks(clearBigAnimation);
            handler.postDelayed(clearBigAnimation, SHOW_MILLIS);
        }
        showGiftBanner(gift);
    }

    /** A user entering on a mount. */
    public void showLaunchAnimation(Gift gift) {
        addLine(noticeColumn, maxNoticeGift, rootView.getContext().getString(R.string.live_anim_mount,
                orEmpty(gift.getSenderName()), orEmpty(gift.getMountName())));
    }

    /** A user's wealth level went up; num holds the new level. */
    public void showWealthAnimation(Gift gift) {
        addLine(noticeColumn, maxNoticeGift, rootView.getContext().getString(R.string.live_anim_wealth,
                orEmpty(gift.getSenderName()), orEmpty(gift.getNum())));
    }

    /** Marquee, envelope, noble and lucky packet notices: the content when there is one. */
    public void showMessage(Gift gift) {
        // The content text wins; the sender and receiver template is used only when the content is
        // null or empty.
        String text = gift.getContentStr();
        if (TextUtils.isEmpty(text)) {
            text = rootView.getContext().getString(R.string.live_anim_message, orEmpty(gift.getSenderName()),
                    orEmpty(gift.getReceiverName()));
        }
        addLine(marqueeColumn, maxMarqueeCount, text);
    }

    private void addLine(LinearLayout column, int max, String text) {
        if (!enabled || rootView == null) {
            return;
        }
        // A max of zero or less means no cap. With max 2 and two lines showing, the oldest is
        // dropped and the new one is added at the bottom, so the count stays at 2.
        if (max > 0 && column.getChildCount() >= max) {
            column.removeViewAt(0);
        }
        TextView line = new TextView(rootView.getContext());
        line.setText(text);
        line.setTextColor(Color.WHITE);
        line.setBackgroundColor(0x99E8541E);
        line.setPadding(12, 4, 12, 4);
        column.addView(line);
        // Each line removes itself after SHOW_MILLIS; a line already dropped by the cap is no
        // longer a child, so this removal finds nothing to remove.
        handler.postDelayed(() -> column.removeView(line), SHOW_MILLIS);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
