package com.fennovik.android1.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A switch shown as text (for example "同主客"); a tap turns it on or off and tells the listeners.
 */
public class SelectorView extends TextView {

    private final List<OnSelectedListener> listeners = new ArrayList<>();

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            setSelected(!isSelected());
            for (OnSelectedListener listener : listeners) {
                listener.onSelected(isSelected());
            }
        });
    }

    public void addSelectedListener(OnSelectedListener listener) {
        listeners.add(listener);
    }

    public interface OnSelectedListener {
        void onSelected(boolean isSelected);
    }
}
