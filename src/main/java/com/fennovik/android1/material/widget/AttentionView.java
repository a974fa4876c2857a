/*
 * An image view that clears its selected state whenever a logout event is posted on the
 * LiveEventBus key "KEY_LogoutEvent". It registers that observer when attached to a window and
 * removes it when detached. After attaching, it also widens its touch area through the parent's
 * TouchDelegate.
 */
package com.fennovik.android1.material.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.github.zalsabex.supportappcompat.widget.SkinCompatImageView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.entity.LogoutEvent;

@SuppressLint("AppCompatCustomView")
public class AttentionView extends SkinCompatImageView {

    public AttentionView(Context context) {
        super(context);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void onLogout(LogoutEvent event){
        setSelected(false);
    }

    /**
     * Grows the hit rect by half the view's size on each side, so a 20x20 view accepts taps across
     * 40x40. A parent holds one TouchDelegate, so this replaces any delegate set on it earlier.
     */
    private void expandTouchArea(ViewGroup parent) {
        Rect rect = new Rect();
        getHitRect(rect);
        rect.top -= getMeasuredHeight() / 2;
        rect.bottom += getMeasuredHeight() / 2;
        rect.left -= getMeasuredWidth() / 2;
        rect.right += getMeasuredWidth() / 2;
        parent.setTouchDelegate(new TouchDelegate(rect, this));
    }

    /**
     * Kept in a field so that the same instance passed to observeForever can be removed on detach.
     */
    private Observer<LogoutEvent>  logoutObserver =  event -> onLogout(event);
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever is not tied to a lifecycle, so the matching removeObserver in
        // onDetachedFromWindow is what ends delivery.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(logoutObserver);

        ViewGroup parent = (ViewGroup)getParent();
        // The call is posted so it runs after layout, when getHitRect and the measured size hold
        // real values. The parent must be a ViewGroup.
        parent.post(() -> expandTouchArea(parent));


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(logoutObserver);
    }
}
