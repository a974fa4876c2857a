package com.fennovik.android1.common.widget.xpopup;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.widget.xpopup.core.BasePopupView;

/**
 * A popup whose content sits at the bottom of the screen.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int contentGravity() {
        return Gravity.BOTTOM;
    }
}
