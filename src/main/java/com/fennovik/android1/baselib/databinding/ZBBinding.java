/*
 * Wraps an easyfloat DefaultAddView as a ViewBinding root; getRoot returns the rootView field, and
 * no child views are declared.
 */
package com.fennovik.android1.baselib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lzf.easyfloat.widget.DefaultAddView;

public final class ZBBinding implements ViewBinding {
  @NonNull
  private DefaultAddView rootView;

  @Override
  @NonNull
  public DefaultAddView getRoot() {
    return rootView;
  }
}
