/*
 * Implements ViewBinding for a layout rooted at a FrameLayout, returning the rootView field from
 * getRoot.
 */
package com.fennovik.android1.user.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ZVgBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
