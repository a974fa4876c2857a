/*
 * Handles taps on clickable spans in a TextView and fires the click only for a short press. On
 * ACTION_DOWN over a span, it records the time and selects the span's text. On ACTION_UP over a
 * span, it calls onClick only if less than 500 ms have passed since the last down. Touches off a
 * link clear the selection and, like every other action, fall through to LinkMovementMethod.
 */
package com.fennovik.android1.base.manager;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 自定义链接点击Handler
 * 按下后500ms内抬起才触发链接点击
 */

public class LongPressLinkMovementMethod extends LinkMovementMethod {
    /**
     * Created lazily and shared, so lastPressTime is one value for every TextView using this
     * instance.
     */
    private static LongPressLinkMovementMethod sInstance;
    private long lastPressTime = 0l;// 记录上次按下的时间

    public static LongPressLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LongPressLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so the offset matches the text under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Only the first span found at the touched character is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            //如果非链接 响应系统默认事件
            if (links.length == 0) {
                Selection.removeSelection(buffer);
            } else {
                ClickableSpan click = links[0];
                if (action == MotionEvent.ACTION_UP) {
                    //触发单击事件
                    long currentTime = System.currentTimeMillis();
                    long different = currentTime - lastPressTime;
                    // A down at time t and an up at t+300 fires the click; an up at t+800 does
                    // not. Either way the method returns true, so the base class never handles
                    // that up.
                    if (different < 500) {
                        click.onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    //记录点击事件
                    lastPressTime = System.currentTimeMillis();
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(click),
                            buffer.getSpanEnd(click));
                }
                return true;
            }
        }
        // Reached by move and cancel events, and by down or up events that miss every span.
        return super.onTouchEvent(widget, buffer, event);
    }
}
