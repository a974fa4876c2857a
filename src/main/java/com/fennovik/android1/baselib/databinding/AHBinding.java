/*
 * Binds the views of layout a_h to typed fields: two MatchOutcomeChart widgets, two ImageViews,
 * three TextViews, and the root ConstraintLayout again under a second name. inflate creates the
 * tree and passes its root to bind. bind looks the ids up in a fixed order and either builds the
 * instance or throws, naming the first id it could not find. All fields are final, so a binding
 * stays fixed once built.
 */
package com.fennovik.android1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.widget.MatchOutcomeChart;

public final class AHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MatchOutcomeChart awayDetails;

  @NonNull
  public final ImageView awayLogo;

  /**
   * Same object as rootView: bind hands the cast root to both, so this gives public access to the
   * root that getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final MatchOutcomeChart homeDetails;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView tvCollapseOrExpand;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipRight;

  private AHBinding(@NonNull ConstraintLayout rootView, @NonNull MatchOutcomeChart awayDetails,
      @NonNull ImageView awayLogo, @NonNull ConstraintLayout rootContainer,
      @NonNull MatchOutcomeChart homeDetails, @NonNull ImageView homeLogo,
      @NonNull TextView tvCollapseOrExpand, @NonNull TextView tvTip, @NonNull TextView tvTipRight) {
    this.rootView = rootView;
    this.awayDetails = awayDetails;
    this.awayLogo = awayLogo;
    this.rootContainer = rootContainer;
    this.homeDetails = homeDetails;
    this.homeLogo = homeLogo;
    this.tvCollapseOrExpand = tvCollapseOrExpand;
    this.tvTip = tvTip;
    this.tvTipRight = tvTipRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed only for layout params, since attachToRoot is false. When attachToParent is
   * true, the root is added afterwards, and parent must then be non-null.
   */
  @NonNull
  public static AHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AHBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so a null result breaks out with id naming the view that
    // failed. For example, if awayDetails, awayLogo and homeDetails resolve but homeLogo does not,
    // the message names homeLogo.
    int id;
    missingId: {
      id = R.id.awayDetails;
      MatchOutcomeChart awayDetails = ViewBindings.findChildViewById(rootView, id);
      if (awayDetails == null) {
        break missingId;
      }

      id = R.id.awayLogo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before homeDetails is searched. The constructor later receives this
      // same object again as rootView.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.homeDetails;
      MatchOutcomeChart homeDetails = ViewBindings.findChildViewById(rootView, id);
      if (homeDetails == null) {
        break missingId;
      }

      id = R.id.homeLogo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.tvCollapseOrExpand;
      TextView tvCollapseOrExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseOrExpand == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipRight;
      TextView tvTipRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTipRight == null) {
        break missingId;
      }

      return new AHBinding((ConstraintLayout) rootView, awayDetails, awayLogo, rootContainer,
          homeDetails, homeLogo, tvCollapseOrExpand, tvTip, tvTipRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
