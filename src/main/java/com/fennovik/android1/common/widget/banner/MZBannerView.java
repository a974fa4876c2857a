/*
 * Shows a list of items as ViewPager pages with a row of dot images under them. When looping
 * (canLoop and more than one item), the adapter reports LOOP_ROUNDS copies of the list, the page
 * position modulo the item count gives the item, and paging starts from the middle round so swipes
 * work both ways. start posts turnPage on the main-thread handler, which advances one page per
 * delayedTime and reposts itself until pause or detach. start checks the item count when called,
 * so it only turns pages after setPages has given more than one item.
 */
package com.fennovik.android1.common.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.common.widget.banner.holder.MZHolderCreator;
import com.fennovik.android1.common.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner pager: pages made by the holder creator, an indicator of dots, and, when it loops,
 * turning to the next page every delayed time once started. Click positions are item indexes.
 */
public class MZBannerView extends RelativeLayout {

    public enum IndicatorAlign {LEFT, CENTER, RIGHT}

    public interface BannerPageClickListener {
        /** The page of the item at position was clicked. */
        void onPageClick(View view, int position);
    }

    /** Pages of a looping banner: this many rounds of the items. */
    private static final int LOOP_ROUNDS = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    /**
     * A main-looper handler, so page turns run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> data = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    private boolean canLoop = true;
    private boolean indicatorVisible = true;
    /**
     * Milliseconds for postDelayed; turnPage reads it at each repost, so a change applies from the
     * next turn.
     */
    private int delayedTime = 3000;
    private int unSelectRes;
    private int selectRes;
    /**
     * Stays true across a detach, which only removes the callback, so onAttachedToWindow can
     * restart the turns.
     */
    private boolean running;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int current = viewPager.getCurrentItem();
            // Near the last page, the pager jumps back to the same item in the middle round
            // without animation: 4 items give 1200 pages, and at page 1199 the pager moves to 600
            // + 3 = 603.
            if (isLooping() && current + 1 >= data.size() * LOOP_ROUNDS) {
                viewPager.setCurrentItem(startPosition(current % data.size()), false);
            }
            // The position is read again because the jump may have moved it.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // Together with setPagePadding, this lets the neighbouring pages show in the padding.
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Bottom centre until setIndicatorAlign moves it.
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicatorContainer, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every selection, including the silent jumps, so the dots keep tracking
                // the item.
                updateIndicator();
            }
        });
    }

    /** Indicator dot images: unselected and selected. */
    public void setIndicatorRes(int unSelectRes, int selectRes) {
        // Only stored; the dots take these images at the next updateIndicator.
        this.unSelectRes = unSelectRes;
        this.selectRes = selectRes;
    }

    /** Indicator padding. */
    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        indicatorContainer.setPadding(left, top, right, bottom);
    }

    /** Indicator side, with its margin from that side. */
    public void setIndicatorAlign(IndicatorAlign align, int margin) {
        LayoutParams params = (LayoutParams) indicatorContainer.getLayoutParams();
        params.removeRule(CENTER_HORIZONTAL);
        if (align == IndicatorAlign.LEFT) {
            params.addRule(ALIGN_PARENT_LEFT);
            params.leftMargin = margin;
        } else if (align == IndicatorAlign.RIGHT) {
            params.addRule(ALIGN_PARENT_RIGHT);
            params.rightMargin = margin;
        } else {
            params.addRule(CENTER_HORIZONTAL);
        }
        indicatorContainer.setLayoutParams(params);
    }

    /** Left and right room of the current page, where the neighbouring pages show. */
    public void setPagePadding(int left, int right) {
        viewPager.setPadding(left, 0, right, 0);
    }

    /** Margins of the pager inside the banner (room for the indicator). */
    public void setViewPagerMargins(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        viewPager.setLayoutParams(params);
    }

    /** Shows the items, each page made by a holder from the creator. */
    public void setPages(List<?> data, MZHolderCreator creator) {
        // Null becomes an empty list, which leaves an empty pager and no dots.
        this.data = data == null ? new ArrayList<>() : data;
        this.creator = creator;
        // A new adapter reads the new data and the looping state when it counts pages.
        viewPager.setAdapter(new BannerAdapter());
        // Starts in the middle round, at page 600 for 4 items.
        viewPager.setCurrentItem(startPosition(0), false);
        indicatorContainer.removeAllViews();
        for (int i = 0; i < this.data.size(); i++) {
            // One dot per item; updateIndicator sets its image.
            indicatorContainer.addView(new ImageView(getContext()));
        }
        indicatorContainer.setVisibility(indicatorVisible ? VISIBLE : GONE);
        updateIndicator();
    }

    /** Starts turning the pages, when the banner loops and has more than one. */
    public void start() {
        // Cancelled first, so calling start twice never queues two turns.
        handler.removeCallbacks(turnPage);
        // Stays false for a single item or with looping off, so nothing turns.
        running = isLooping();
        if (running) {
            handler.postDelayed(turnPage, delayedTime);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turnPage);
    }

    public void setCurrentItem(int position) {
        // Takes an item index and shows it in the middle round without animation.
        viewPager.setCurrentItem(startPosition(position), false);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void setViewPagerTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    private boolean isLooping() {
        // A single item never loops, whatever canLoop says.
        return canLoop && data.size() > 1;
    }

    private int startPosition(int item) {
        // With 4 items, item 2 maps to 4 × 150 + 2 = 602; without looping, the item index is the
        // page itself.
        return isLooping() ? data.size() * (LOOP_ROUNDS / 2) + item : item;
    }

    private void updateIndicator() {
        if (data.isEmpty()) {
            return;
        }
        // The modulo turns a page of any round into its item index.
        int current = viewPager.getCurrentItem() % data.size();
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ((ImageView) indicatorContainer.getChildAt(i)).setImageResource(i == current ? selectRes : unSelectRes);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the turns but leaves running set.
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? data.size() * LOOP_ROUNDS : data.size();
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a fresh holder and a fresh view from the creator; nothing is
            // recycled.
            int item = position % data.size();
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext(), item);
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPageClick(v, item);
                }
            });
            holder.onBind(container.getContext(), item, data.get(item), view);
            // The view itself is the page key: isViewFromObject compares identity, and destroyItem
            // removes the view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
