/*
 * RecyclerView that lets mostly horizontal drags pass to its children. During a gesture it sums
 * absolute x and y movement. On any move where the x total is larger, it declines to intercept,
 * and otherwise it defers to the normal RecyclerView logic.
 */
package com.fennovik.android1.micro_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleView extends RecyclerView {

    private float lastX;
    private float lastY;

    private float totalDx;
    private float totalDy;

    public MyRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public MyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //重点在于事件处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        //判断事件类型
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Totals and the last position reset on each down, so each gesture is judged on
                // its own.
                totalDy = 0;
                totalDx = 0;
                lastX = e.getX();
                lastY = e.getY();
            }
            break;
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                float y = e.getY();
                //累计x、y方向移动的距离
                totalDx += Math.abs(x - lastX);
                totalDy += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                //判断是左右还是上下方向偏移
                if (totalDx > totalDy) {
                    //不拦截  传递给他的子View
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }
}
