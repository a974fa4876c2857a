/*
 * Implements ViewBinding for a layout rooted at a ConstraintLayout, returning the rootView field
 * from getRoot.
 */
package com.fennovik.android1.user.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ZWkBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
