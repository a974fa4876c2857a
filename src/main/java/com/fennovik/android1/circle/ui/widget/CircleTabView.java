/*
 * Tab label whose text color and bottom drawable switch between a normal and a selected look when
 * its selected state changes. Each look is built from SkinCompatResources calls on a named color
 * and a named drawable resource.
 */
package com.fennovik.android1.circle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.information.R;
import com.fennovik.android1.widget.PowerTextView;

public class CircleTabView extends PowerTextView {

    public CircleTabView(@NonNull Context context) {
        // Each constructor hands off to the next, so every path reaches the three-argument one
        // that applies the unselected look.
        this(context, null);
    }

    public CircleTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(SkinCompatResources.c(getContext(), R.color.skin_9BA7BD_99FFFFFF));
        setDrawableBottom(SkinCompatResources.g(getContext(), R.drawable.circle_tab_indicator_normal));
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call runs first so the view's selected state is updated before the colors are
        // changed; both looks are set again on every call, even when the state did not change.
        super.setSelected(selected);
        if (selected) {
            setTextColor(SkinCompatResources.c(getContext(), R.color.color_theme_color));
            setDrawableBottom(SkinCompatResources.g(getContext(), R.drawable.circle_tab_indicator_selected));
        } else {
            setTextColor(SkinCompatResources.c(getContext(), R.color.skin_9BA7BD_99FFFFFF));
            setDrawableBottom(SkinCompatResources.g(getContext(), R.drawable.circle_tab_indicator_normal));
        }
    }
}
