package com.fennovik.android1.common.widget.picker.listener;

import androidx.annotation.Nullable;

/** Told the picked option of each column; columns the picker lacks give index -1 and null. */
public interface OnOptionSelectedListener<T> {
    void onOptionSelected(int opt1Index, @Nullable T opt1, int opt2Index, @Nullable T opt2, int opt3Index, @Nullable T opt3);
}
