/*
 * Lays out a main view and a sliding panel, and moves the panel by a slide offset between 0
 * (collapsed) and 1 (expanded). setPanelState animates the offset; each step stores it, notifies
 * the slide listeners and requests a layout, and onLayout places the panel using panelTop. The
 * same offset controls the dimming drawn over the main view and whether touches above the panel
 * are taken for the fade click. The state is DRAGGING while an animation runs, and listeners are
 * told of every state change.
 */
package com.fennovik.android1.main.widget.viewdrag;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Two children: the main content, and a panel below it that shows panelHeight pixels while
 * collapsed and slides up to its full height when expanded. The main content is dimmed as the
 * panel rises; a tap on the dimmed part goes to the fade click listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {EXPANDED, COLLAPSED, DRAGGING}

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    /**
     * Copy-on-write, so listeners can be added while a notification loop is running.
     */
    private final List<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    private PanelState panelState = PanelState.COLLAPSED;
    private OnClickListener fadeOnClickListener;
    private int panelHeight;
    private int shadowHeight;
    /**
     * 0 is collapsed and 1 is expanded; it changes only through the animator in setPanelState.
     */
    private float slideOffset;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public int getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
        invalidate();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setPanelState(PanelState state) {
        // Requests for the current state or for DRAGGING, and any request made with fewer than two
        // children, are ignored. A request during an animation starts a second animator from the
        // current offset.
        if (state == panelState || state == PanelState.DRAGGING || getChildCount() < 2) {
            return;
        }
        setState(PanelState.DRAGGING);
        // Starting from the current offset lets a reversed request continue from wherever the
        // panel is.
        ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, state == PanelState.EXPANDED ? 1f : 0f);
        animator.addUpdateListener(a -> setSlideOffset((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setState(state);
            }
        });
        animator.start();
    }

    private void setState(PanelState state) {
        PanelState previous = panelState;
        panelState = state;
        for (PanelSlideListener listener : listeners) {
            listener.onPanelStateChanged(getChildAt(1), previous, state);
        }
    }

    private void setSlideOffset(float offset) {
        slideOffset = offset;
        requestLayout();
        invalidate();
        for (PanelSlideListener listener : listeners) {
            listener.onPanelSlide(getChildAt(1), offset);
        }
    }

    private int panelTop() {
        View panel = getChildAt(1);
        // Example: layout height 1000, panelHeight 100, panel measured at 600. The range is 500,
        // so the top is 900 at offset 0, 650 at 0.5 and 400 at 1.
        int range = Math.max(0, panel.getMeasuredHeight() - panelHeight);
        return getMeasuredHeight() - panelHeight - (int) (slideOffset * range);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // The main view gets exactly the height above the collapsed strip; the panel may take
            // up to the full height.
            int childHeight = i == 0 ? height - panelHeight : height;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), i == 0 ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int top = panelTop();
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() < 2) {
            return;
        }
        int top = getChildAt(1).getTop();
        if (slideOffset > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), top);
            // Only the area above the panel is dimmed, reaching alpha 0x99 at full expansion; at
            // offset 0.5 the alpha is 76.
            canvas.drawColor(Color.argb((int) (0x99 * slideOffset), 0, 0, 0));
            canvas.restore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches on the dimmed area above a raised panel are taken from the children and sent to
        // onTouchEvent.
        return slideOffset > 0 && getChildCount() > 1 && ev.getY() < getChildAt(1).getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && fadeOnClickListener != null && slideOffset > 0) {
            fadeOnClickListener.onClick(this);
        }
        // Returning true while the panel is raised keeps the rest of the gesture here, so
        // ACTION_UP arrives and fires the fade click.
        return slideOffset > 0;
    }
}
