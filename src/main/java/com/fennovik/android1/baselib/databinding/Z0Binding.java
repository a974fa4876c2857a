/*
 * Wraps an easyfloat DefaultCloseView as a ViewBinding root; getRoot returns the rootView field,
 * and no child views are bound.
 */
package com.fennovik.android1.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lzf.easyfloat.widget.DefaultCloseView;

public final class Z0Binding implements ViewBinding {
  @NonNull
  private DefaultCloseView rootView;

  @Override
  @NonNull
  public DefaultCloseView getRoot() {
    return rootView;
  }
}
