/*
 * Watches vertical drags passing through this FrameLayout and notifies a listener once per
 * gesture. It never consumes events: every event still goes to super, so children handle touches
 * as usual. downY and scrollTriggered are reset on each ACTION_DOWN and read on the moves that
 * follow.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScrollFramelayout extends FrameLayout {

    float downY;
    private boolean scrollTriggered;
    private OnScollerListener scrollListener;

    public ScrollFramelayout(@NonNull Context context) {
        super(context);
    }

    public ScrollFramelayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollFramelayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
            // getAction() is not masked, so secondary-pointer down and up events fall to default
            // and do not reset downY.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollTriggered = false;
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float y = event.getY();
                    float dy = y - downY;
                    // 竖向滑动超过阈值时只通知一次
                    if(Math.abs(dy) > 10){
                        if (scrollListener != null && !scrollTriggered) {
                            scrollTriggered = true;
                            scrollListener.onScroll();
                        }
                    }
                    break;

                    default:
                        break;
            }
        // Always delegates, so the callback is observation only and cannot block child scrolling.
        return super.dispatchTouchEvent(event);
    }

    public void setScollerListener(OnScollerListener listener){
        scrollListener = listener;
    }

    public interface OnScollerListener{
        void onScroll();
    }
}
