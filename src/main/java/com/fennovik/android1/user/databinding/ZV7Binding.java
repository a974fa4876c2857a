/*
 * Binds the z_v7 layout, whose root is a LinearLayout, to typed fields for a title bar, one
 * RecyclerView, a placeholder, a SmartRefreshLayout and four TextViews. Both inflate overloads end
 * in bind, and a caller that already holds an inflated view can call bind directly. bind looks up
 * each view by id in a fixed order and builds the object only when all eight are found, so code
 * that holds an instance can use every field without null checks.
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
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ZV7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final RecyclerView listDoneTask;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvJingyanzhi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that every instance comes from bind, which has already checked each view for null.
   */
  private ZV7Binding(@NonNull LinearLayout rootView, @NonNull CommonTitleBar commonTitleBar,
      @NonNull RecyclerView listDoneTask, @NonNull PlaceholderView placeholderView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvJingyanzhi,
      @NonNull TextView tvName, @NonNull TextView tvStyle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.listDoneTask = listDoneTask;
    this.placeholderView = placeholderView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvJingyanzhi = tvJingyanzhi;
    this.tvName = tvName;
    this.tvStyle = tvStyle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZV7Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and nothing is
    // attached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZV7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false so the inflater returns the layout root rather than the parent, while a
    // non-null parent still supplies the root's LayoutParams; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.z_v7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZV7Binding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id first, so after any break id holds the view that failed; for
      // example, if tv_name is absent, id is R.id.tv_name when control reaches the throw.
      id = R.id.commonTitleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.list_done_task;
      RecyclerView listDoneTask = ViewBindings.findChildViewById(rootView, id);
      if (listDoneTask == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_jingyanzhi;
      TextView tvJingyanzhi = ViewBindings.findChildViewById(rootView, id);
      if (tvJingyanzhi == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type fails
      // here with ClassCastException, after every lookup has succeeded.
      return new ZV7Binding((LinearLayout) rootView, commonTitleBar, listDoneTask, placeholderView,
          smartRefreshLayout, tvJingyanzhi, tvName, tvStyle, tvTime);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the missing view, for example ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
