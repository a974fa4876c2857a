/*
 * Serves as a view binding whose getRoot returns the FrameLayout held in the private rootView
 * field.
 */
package com.fennovik.android1.score.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Z4cBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
