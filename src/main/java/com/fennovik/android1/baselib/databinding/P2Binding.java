/*
 * ViewBinding over a LinearLayout root: getRoot hands back the rootView field, and the class
 * declares no child views.
 */
package com.fennovik.android1.baselib.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class P2Binding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
