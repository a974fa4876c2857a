/*
 * A TextView that lets a ClickableSpan fire only on a short tap. It records the time of
 * ACTION_DOWN, and on ACTION_UP it passes the event to the default handling only if 500 ms or less
 * have passed. Longer presses are consumed so the span's click does not run. Text that is null or
 * not Spannable, text with no clickable spans, and a true ignoreSpans all fall through to default
 * handling.
 */
package com.fennovik.android1.score.ui.detail.adapter.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ControlClickSpanTextView extends AppCompatTextView {
    /**
     * Wall-clock time of the last ACTION_DOWN, recorded only while the text holds clickable spans.
     */
    private long downTime;

    public ControlClickSpanTextView(Context context) {
        super(context);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlClickSpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When true, touches skip the span timing check altogether.
     */
    private boolean ignoreSpans = false;


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        CharSequence text = getText();

        // No text, nothing to hook
        if (text == null) {
            return super.onTouchEvent(event);
        }

        if (ignoreSpans)
            return super.onTouchEvent(event);

        if (text instanceof Spannable) {

            int end = text.length();
            Spannable spannable = (Spannable) text;
            // Scans the whole text, so one clickable span anywhere turns on timing for every touch
            // on the view.
            ClickableSpan[] spans = spannable.getSpans(0, end, ClickableSpan.class);

            if (spans == null || spans.length == 0) {
                return super.onTouchEvent(event);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                long result = System.currentTimeMillis() - downTime;
                Log.d("span_touch", "result:" + result);
                // If user is clicking then allow link clicking to occur
                if (result <= 500) {
                    return super.onTouchEvent(event);
                } else {
                    // Long press: consume the event so the span is not clicked
                    return true;
                }
            }
        }

        // Move and cancel events, and any text without clickable spans, reach this default
        // handling.
        return super.onTouchEvent(event);
    }
}
