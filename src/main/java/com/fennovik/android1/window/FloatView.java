/*
 * Shows a FrameLayout as a floating overlay window through WindowManager, placed at the given
 * screen offset and draggable by touch. The constructor sets the background, padding and window
 * layout params once, and addToWindow and removeFromWindow attach or detach the view and report
 * whether anything changed. On the first move of a drag the view records where inside it the
 * finger landed, and each move then places the window so that point stays under the finger.
 * Lifting the finger clears that point, so the next drag measures it again.
 */
package com.fennovik.android1.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;

@SuppressLint("ViewConstructor")
public class FloatView extends FrameLayout {
    public static final int width = (int) AppUtils.getDimension(R.dimen.dp_230);
    /**
     * Height keeps a 16:9 ratio to width: for a width of 460 px, 460 * 9 / 16 = 258.75, which is
     * truncated to 258.
     */
    public static final int height = (int)(width * 9f / 16);

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * True until the first ACTION_MOVE of a drag, and reset on ACTION_UP so each drag captures its
     * own grab point.
     */
    private boolean needsOffset = true;

    /**
     * Starts as the window x passed to the constructor, then holds the finger's x inside the view
     * during a drag.
     */
    private int touchOffsetX;

    private int touchOffsetY;

    public FloatView(@NonNull Context context, int offsetX, int offsetY) {
        super(context);
        this.touchOffsetX = offsetX;
        this.touchOffsetY = offsetY;
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.y_0);
        int margin = WindowUtil.dpToPx(getContext(), 1);
        setPadding(margin, margin, margin, margin);
        initLayoutParams();
    }

    private void initLayoutParams() {
        windowManager = WindowUtil.getWindowManager(getContext().getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        // From API 26 the application-overlay type is used, and below that the system-alert type;
        // both need the overlay permission before addView succeeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input keeps going to the window behind the overlay.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;
        // Top-left gravity makes x and y absolute offsets from the screen's top-left corner, which
        // matches the raw coordinates used in onTouchEvent.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.x = touchOffsetX;
        layoutParams.y = touchOffsetY;
    }

    public boolean addToWindow() {
        // Returns false without calling the window manager when the view is already attached, so
        // repeated calls do not add it twice.
        if (null == windowManager || this.isAttachedToWindow()) {
            return false;
        }

        windowManager.addView(this, layoutParams);
        return true;
    }

    public boolean removeFromWindow() {
        if (null == windowManager || !this.isAttachedToWindow()) {
            return false;
        }
        windowManager.removeViewImmediate(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN still reaches child views, but every later event of the gesture is taken
        // here, so moves reach this view's onTouchEvent for dragging.
        return ev.getAction() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (needsOffset) {
                    touchOffsetX = (int) event.getX();
                    // Raw y counts from the very top of the screen, while the layout y is placed
                    // below the status bar, so the status bar height is added to the grab offset;
                    // the double sum is truncated to int.
                    touchOffsetY = (int) (event.getY() + WindowUtil.getStatusBarHeight(getContext()));
                    needsOffset = false;
                }

                // Example: a finger at raw (300, 800) with a grab point of (40, 110) puts the
                // window at (260, 690).
                layoutParams.x = currentX - touchOffsetX;
                layoutParams.y = currentY - touchOffsetY;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                needsOffset = true;
                break;
        }
        return super.onTouchEvent(event);
    }
}
