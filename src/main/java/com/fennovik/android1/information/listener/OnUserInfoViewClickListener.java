package com.fennovik.android1.information.listener;

import android.view.View;

/**
 * Told when an item's author (avatar or name) is tapped.
 */
public interface OnUserInfoViewClickListener {
    void onClick(View view);
}
