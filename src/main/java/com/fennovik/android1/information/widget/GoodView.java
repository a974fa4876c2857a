/*
 * Shows a short-lived popup above a view: setText or setImage chooses the content, and show
 * measures it, places the popup centred over the view, runs an 800 ms rise-and-fade animation,
 * then has resetTask dismiss the popup. The popup takes no touch events.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "+1" (text, or an image) that floats up from a liked view and fades out.
 */
public class GoodView extends PopupWindow implements IGoodView {
    private static final int DURATION = 800;
    private final TextView content;
    /**
     * Kept in one field so that show can cancel a pending dismissal with removeCallbacks; a new
     * lambda on each call would not match the one already posted.
     */
    private final Runnable resetTask = this::reset;

    public GoodView(Context context) {
        super(context);
        content = new TextView(context);
        content.setTextColor(Color.parseColor("#FF6B00"));
        content.setTextSize(16);
        content.setGravity(Gravity.CENTER);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(false);
    }

    public void setText(String text) {
        content.setText(text);
        content.setBackground(null);
    }

    public void setImage(Drawable drawable) {
        content.setText("");
        content.setBackground(drawable);
    }

    /** Floats the mark up from the top of view. */
    public void show(View view) {
        content.removeCallbacks(resetTask);
        if (isShowing()) {
            dismiss();
        }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The x offset centres the content over the view, and the y offset lifts the popup from
        // below the view to just above its top. Example: a 100 by 40 view and a 30 by 20 mark give
        // x = 35 and y = -60.
        showAsDropDown(view, (view.getWidth() - content.getMeasuredWidth()) / 2, -view.getHeight() - content.getMeasuredHeight());
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, 0, -content.getMeasuredHeight() * 2));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        content.startAnimation(set);
        content.postDelayed(resetTask, DURATION);
    }

    /** Takes the mark away. */
    public void reset() {
        if (isShowing()) {
            dismiss();
        }
    }
}
