/*
 * Binds the views of layout a_6 to typed fields, so callers reach two RateBarView widgets and five
 * TextViews without their own lookups. inflate builds the view tree and hands its root to bind.
 * bind resolves every id in a fixed order and either returns a fully populated instance or throws,
 * naming the first id it could not find. All fields are final and set once in the private
 * constructor, so an instance does not change after bind returns.
 */
package com.fennovik.android1.baselib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.widget.RateBarView;

public final class A6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RateBarView awayRate;

  @NonNull
  public final RateBarView homeRate;

  @NonNull
  public final TextView tvAwayNum;

  @NonNull
  public final TextView tvDuplicateSeqLeft;

  @NonNull
  public final TextView tvDuplicateSeqRight;

  @NonNull
  public final TextView tvHomeNum;

  @NonNull
  public final TextView tvName;

  private A6Binding(@NonNull ConstraintLayout rootView, @NonNull RateBarView awayRate,
      @NonNull RateBarView homeRate, @NonNull TextView tvAwayNum,
      @NonNull TextView tvDuplicateSeqLeft, @NonNull TextView tvDuplicateSeqRight,
      @NonNull TextView tvHomeNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.awayRate = awayRate;
    this.homeRate = homeRate;
    this.tvAwayNum = tvAwayNum;
    this.tvDuplicateSeqLeft = tvDuplicateSeqLeft;
    this.tvDuplicateSeqRight = tvDuplicateSeqRight;
    this.tvHomeNum = tvHomeNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed with attachToRoot false, so it only supplies layout params. When
   * attachToParent is true, the root is added by hand afterwards, and that step needs a non-null
   * parent.
   */
  @NonNull
  public static A6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A6Binding bind(@NonNull View rootView) {
    // Each step writes id before its lookup. When a lookup returns null and breaks out of
    // missingId, id still holds that view's id for the error message. For example, if awayRate is
    // found but homeRate is not, the exception names homeRate.
    int id;
    missingId: {
      id = R.id.awayRate;
      RateBarView awayRate = ViewBindings.findChildViewById(rootView, id);
      if (awayRate == null) {
        break missingId;
      }

      id = R.id.homeRate;
      RateBarView homeRate = ViewBindings.findChildViewById(rootView, id);
      if (homeRate == null) {
        break missingId;
      }

      id = R.id.tvAwayNum;
      TextView tvAwayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayNum == null) {
        break missingId;
      }

      id = R.id.tvDuplicateSeqLeft;
      TextView tvDuplicateSeqLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateSeqLeft == null) {
        break missingId;
      }

      id = R.id.tvDuplicateSeqRight;
      TextView tvDuplicateSeqRight = ViewBindings.findChildViewById(rootView, id);
      if (tvDuplicateSeqRight == null) {
        break missingId;
      }

      id = R.id.tvHomeNum;
      TextView tvHomeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNum == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, and it throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new A6Binding((ConstraintLayout) rootView, awayRate, homeRate, tvAwayNum,
          tvDuplicateSeqLeft, tvDuplicateSeqRight, tvHomeNum, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
