/*
 * Binds the z_w7 layout, whose root is a LinearLayoutCompat, to two RecyclerViews, a
 * MyHorizontalScrollView, a placeholder, a TabSelector and a TextView. Both inflate overloads end
 * in bind, which looks up the six views in a fixed order. A binding is returned only when all six
 * are found; otherwise bind throws with the resource name of the first missing view.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.widget.MyHorizontalScrollView;
import com.fennovik.android1.common.widget.TabSelector;
import com.fennovik.android1.user.R;

public final class ZW7Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView listDoneTask;

  @NonNull
  public final RecyclerView listUndoTask;

  @NonNull
  public final MyHorizontalScrollView myHs;

  @NonNull
  public final PlaceholderView placeholderView2;

  @NonNull
  public final TabSelector tabSelector;

  @NonNull
  public final TextView tvMore;

  /**
   * Private so that each instance comes from bind with every view already checked for null.
   */
  private ZW7Binding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView listDoneTask,
      @NonNull RecyclerView listUndoTask, @NonNull MyHorizontalScrollView myHs,
      @NonNull PlaceholderView placeholderView2, @NonNull TabSelector tabSelector,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.listDoneTask = listDoneTask;
    this.listUndoTask = listUndoTask;
    this.myHs = myHs;
    this.placeholderView2 = placeholderView2;
    this.tabSelector = tabSelector;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ZW7Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZW7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root; the attach below
    // calls addView on parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.z_w7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZW7Binding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so the throw below reports the failing one; for
      // example, if my_hs is absent, id is R.id.my_hs.
      id = R.id.list_done_task;
      RecyclerView listDoneTask = ViewBindings.findChildViewById(rootView, id);
      if (listDoneTask == null) {
        break missingId;
      }

      id = R.id.list_undo_task;
      RecyclerView listUndoTask = ViewBindings.findChildViewById(rootView, id);
      if (listUndoTask == null) {
        break missingId;
      }

      id = R.id.my_hs;
      // The lookup result is assigned to MyHorizontalScrollView, so the view with id my_hs must be
      // of that type or a subclass, or a ClassCastException follows.
      MyHorizontalScrollView myHs = ViewBindings.findChildViewById(rootView, id);
      if (myHs == null) {
        break missingId;
      }

      id = R.id.placeholderView2;
      PlaceholderView placeholderView2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView2 == null) {
        break missingId;
      }

      id = R.id.tab_selector;
      TabSelector tabSelector = ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayoutCompat for this cast to succeed.
      return new ZW7Binding((LinearLayoutCompat) rootView, listDoneTask, listUndoTask, myHs,
          placeholderView2, tabSelector, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
