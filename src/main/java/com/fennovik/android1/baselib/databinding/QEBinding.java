/*
 * Wraps a FrameLayout root for ViewBinding; getRoot returns the rootView field, and no child view
 * fields are declared.
 */
package com.fennovik.android1.baselib.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QEBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
