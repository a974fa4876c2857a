package com.fennovik.android1.information.listener;

import android.view.View;

/**
 * Told when a button of an item's comment / like / share bar is tapped.
 */
public interface OnFunctionClickListener {
    void onClick(View view);
}
