/*
 * Binds the z_w6 layout, rooted at a LinearLayout, to a placeholder, a RecyclerView, a
 * SmartRefreshLayout and four TextViews, with no title bar among them. Both inflate overloads end
 * in bind, and callers holding an already inflated view may call bind directly. bind looks up the
 * seven views in a fixed order and builds the object only when each lookup returns a view, so
 * every public field of a returned binding is non-null.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ZW6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final RecyclerView rcvIntegral;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvIntegralIntegral;

  @NonNull
  public final TextView tvIntegralLose;

  @NonNull
  public final TextView tvIntegralTeam;

  @NonNull
  public final TextView tvIntegralWin;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ZW6Binding(@NonNull LinearLayout rootView, @NonNull PlaceholderView placeholderView,
      @NonNull RecyclerView rcvIntegral, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvIntegralIntegral, @NonNull TextView tvIntegralLose,
      @NonNull TextView tvIntegralTeam, @NonNull TextView tvIntegralWin) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.rcvIntegral = rcvIntegral;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvIntegralIntegral = tvIntegralIntegral;
    this.tvIntegralLose = tvIntegralLose;
    this.tvIntegralTeam = tvIntegralTeam;
    this.tvIntegralWin = tvIntegralWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZW6Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root keeps no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZW6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; a non-null parent still
    // supplies LayoutParams, and attaching happens below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.z_w6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZW6Binding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, and id is set before each one, so the error names the first
      // missing view; for example, a layout lacking both rcv_integral and tv_integral_win reports
      // rcv_integral.
      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.rcv_integral;
      RecyclerView rcvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rcvIntegral == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_integral_integral;
      TextView tvIntegralIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralIntegral == null) {
        break missingId;
      }

      id = R.id.tv_integral_lose;
      TextView tvIntegralLose = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralLose == null) {
        break missingId;
      }

      id = R.id.tv_integral_team;
      TextView tvIntegralTeam = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTeam == null) {
        break missingId;
      }

      id = R.id.tv_integral_win;
      TextView tvIntegralWin = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralWin == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ZW6Binding((LinearLayout) rootView, placeholderView, rcvIntegral, smartRefreshLayout,
          tvIntegralIntegral, tvIntegralLose, tvIntegralTeam, tvIntegralWin);
    }
    // Converts the failed id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
