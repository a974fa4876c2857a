package com.fennovik.android1.common.utils;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewLayoutRemover2 implements ViewTreeObserver.OnGlobalLayoutListener {
    View view;

    @Override
    public void onGlobalLayout() {
        // Removes itself on the first layout pass. view must be set before registering.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
