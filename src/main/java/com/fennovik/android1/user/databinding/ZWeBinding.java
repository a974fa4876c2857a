/*
 * Binds the z_we layout, rooted at a RelativeLayout, to a LinearLayout content area, a
 * placeholder, two RecyclerViews, a TextView and an ImageView. Both inflate overloads end in bind,
 * which looks up the six views in a fixed order. bind returns a binding only when each view is
 * found and otherwise throws with the name of the first missing one.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.user.R;

public final class ZWeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final PlaceholderView placeholder;

  @NonNull
  public final RecyclerView rvDataLeft;

  @NonNull
  public final RecyclerView rvDataRight;

  @NonNull
  public final TextView title;

  /**
   * Typed as an ImageView, so the view with id tv_to_detial must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView tvToDetial;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ZWeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentView,
      @NonNull PlaceholderView placeholder, @NonNull RecyclerView rvDataLeft,
      @NonNull RecyclerView rvDataRight, @NonNull TextView title, @NonNull ImageView tvToDetial) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.placeholder = placeholder;
    this.rvDataLeft = rvDataLeft;
    this.rvDataRight = rvDataRight;
    this.title = title;
    this.tvToDetial = tvToDetial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZWeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZWeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view; addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.z_we, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZWeBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup; if contentView and title are both missing, the error names contentView,
      // because id is set before each lookup.
      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rv_dataLeft;
      RecyclerView rvDataLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvDataLeft == null) {
        break missingId;
      }

      id = R.id.rv_dataRight;
      RecyclerView rvDataRight = ViewBindings.findChildViewById(rootView, id);
      if (rvDataRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_to_detial;
      // The result is assigned to an ImageView, so a view of another type with this id fails with
      // ClassCastException instead of the missing-view error.
      ImageView tvToDetial = ViewBindings.findChildViewById(rootView, id);
      if (tvToDetial == null) {
        break missingId;
      }

      // Requires the view given to bind to be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new ZWeBinding((RelativeLayout) rootView, contentView, placeholder, rvDataLeft,
          rvDataRight, title, tvToDetial);
    }
    // Resolves the failed id to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
