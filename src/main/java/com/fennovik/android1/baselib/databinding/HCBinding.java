/*
 * Wraps a ConstraintLayout root for the ViewBinding interface; getRoot returns the rootView field,
 * and no child view fields exist.
 */
package com.fennovik.android1.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HCBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
