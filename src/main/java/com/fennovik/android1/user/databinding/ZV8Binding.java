/*
 * Binds the z_v8 layout, rooted at a FrameLayout, to a title bar, a FrameLayout container and a
 * LinearLayout. Both inflate overloads end in bind. bind looks up the three views in a fixed order
 * and constructs the binding only when all three are present; otherwise it throws with the name of
 * the first one missing.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;

public final class ZV8Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llRootView;

  private ZV8Binding(@NonNull FrameLayout rootView, @NonNull CommonTitleBar commonTitleBar,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llRootView) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.flContainer = flContainer;
    this.llRootView = llRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZV8Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent LayoutParams and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZV8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself; it is added to parent by hand below, so passing
    // true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.z_v8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZV8Binding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // If commonTitleBar is found but fl_container is not, id is left as R.id.fl_container for
      // the message below.
      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a FrameLayout.
      return new ZV8Binding((FrameLayout) rootView, commonTitleBar, flContainer, llRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
