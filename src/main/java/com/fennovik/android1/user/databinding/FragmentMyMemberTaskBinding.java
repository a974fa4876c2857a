/*
 * Wraps the fragment_my_member_task view tree, exposing a nested scroll view, a tab selector, two
 * lists and a text view as final typed fields beside the LinearLayout root. Both inflate overloads
 * hand the tree to bind, the one place that resolves views and the only path to the private
 * constructor, so a returned binding is always complete.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennovik.android1.common.widget.TabSelector;
import com.fennovik.android1.user.R;

/**
 * Binding for R.layout.fragment_my_member_task: its LinearLayout root and the views below, each required.
 */
public final class FragmentMyMemberTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TabSelector tabSelector;
    @NonNull
    public final RecyclerView undoList;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final RecyclerView taskList;

    private FragmentMyMemberTaskBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView, @NonNull TabSelector tabSelector, @NonNull RecyclerView undoList, @NonNull TextView moreText, @NonNull RecyclerView taskList) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.tabSelector = tabSelector;
        this.undoList = undoList;
        this.moreText = moreText;
        this.taskList = taskList;
    }

    /**
     * Delegates with a null parent and attach false, so the returned root is detached and its
     * layout_ attributes are not applied.
     */
    @NonNull
    public static FragmentMyMemberTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent for params but never lets the inflater attach; attaching is done by
     * addView only when asked, and then parent must be non-null.
     */
    @NonNull
    public static FragmentMyMemberTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_member_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five lookups in order: scroll_view, tab_selector, undo_list, more_text, task_list. Each is
     * searched below rootView and the first miss throws through missing; the last step casts the
     * root to LinearLayout, which throws ClassCastException for any other root type.
     */
    @NonNull
    public static FragmentMyMemberTaskBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.scroll_view;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missing(rootView, id);
        }
        id = R.id.tab_selector;
        TabSelector tabSelector = ViewBindings.findChildViewById(rootView, id);
        if (tabSelector == null) {
            throw missing(rootView, id);
        }
        id = R.id.undo_list;
        RecyclerView undoList = ViewBindings.findChildViewById(rootView, id);
        if (undoList == null) {
            throw missing(rootView, id);
        }
        id = R.id.more_text;
        TextView moreText = ViewBindings.findChildViewById(rootView, id);
        if (moreText == null) {
            throw missing(rootView, id);
        }
        id = R.id.task_list;
        RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
        if (taskList == null) {
            throw missing(rootView, id);
        }
        return new FragmentMyMemberTaskBinding((LinearLayout) rootView, scrollView, tabSelector, undoList, moreText, taskList);
    }

    /**
     * Only builds the NullPointerException; the message ends with the entry's full resource name,
     * for example one ending in ':id/undo_list'.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
