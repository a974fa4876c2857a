/*
 * Implements ViewBinding for a layout rooted at a RelativeLayout, returning the rootView field
 * from getRoot.
 */
package com.fennovik.android1.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ZVfBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
