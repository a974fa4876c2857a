/*
 * Holds typed references to the views of the z_g0 layout. inflate builds the tree from
 * R.layout.z_g0 and hands its root to bind, which looks up each required child by id and either
 * returns a fully filled binding or throws, naming the first id not found. The root LinearLayout
 * doubles as llLayoutTab.
 */
package com.fennovik.android1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.score.R;

public final class ZG0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llLayoutTab;

  @NonNull
  public final ImageView matchBackground;

  @NonNull
  public final TextView title;

  @NonNull
  public final PlaceholderView viewPalcehoderview;

  @NonNull
  public final SlidingTabLayout viewTab;

  @NonNull
  public final ViewPager viewViewpager;

  private ZG0Binding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout llLayoutTab, @NonNull ImageView matchBackground,
      @NonNull TextView title, @NonNull PlaceholderView viewPalcehoderview,
      @NonNull SlidingTabLayout viewTab, @NonNull ViewPager viewViewpager) {
    this.rootView = rootView;
    this.back = back;
    this.llLayoutTab = llLayoutTab;
    this.matchBackground = matchBackground;
    this.title = title;
    this.viewPalcehoderview = viewPalcehoderview;
    this.viewTab = viewTab;
    this.viewViewpager = viewViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZG0Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZG0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach; attachment happens only through the addView below, so
    // the root is added to parent at most once.
    View root = inflater.inflate(R.layout.z_g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZG0Binding bind(@NonNull View rootView) {
    // Each lookup sets this first, so a break leaves the failing id here for the error message.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the remaining
      // lookups run.
      LinearLayout llLayoutTab = (LinearLayout) rootView;

      id = R.id.iv_match_bg;
      ImageView matchBackground = ViewBindings.findChildViewById(rootView, id);
      if (matchBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_palcehoderview;
      PlaceholderView viewPalcehoderview = ViewBindings.findChildViewById(rootView, id);
      if (viewPalcehoderview == null) {
        break missingId;
      }

      id = R.id.view_tab;
      SlidingTabLayout viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      id = R.id.view_viewpager;
      ViewPager viewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewViewpager == null) {
        break missingId;
      }

      return new ZG0Binding((LinearLayout) rootView, back, llLayoutTab, matchBackground, title,
          viewPalcehoderview, viewTab, viewViewpager);
    }
    // Reached only by a break. Example: if no child with R.id.title exists, id still holds
    // R.id.title and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
