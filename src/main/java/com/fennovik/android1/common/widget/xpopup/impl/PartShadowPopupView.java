package com.fennovik.android1.common.widget.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.widget.xpopup.core.BasePopupView;

/**
 * A popup dropped down from the top, over a shadow; popupContentView is its content view.
 */
public abstract class PartShadowPopupView extends BasePopupView {

    protected View popupContentView;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int contentGravity() {
        return Gravity.TOP;
    }

    @Override
    protected void onContentCreated(@NonNull View view) {
        super.onContentCreated(view);
        popupContentView = view;
    }
}
