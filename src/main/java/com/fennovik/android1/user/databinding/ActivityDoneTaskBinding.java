/*
 * Builds or wraps the activity_done_task view tree and exposes its title bar, refresh layout, task
 * list and placeholder as typed fields. Both inflate overloads end in bind, which resolves every
 * child by id before the private constructor runs, so a returned instance never holds a null view.
 * The binding keeps references only and adds no listeners or state.
 */
package com.fennovik.android1.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_done_task: its FrameLayout root and the views below, each required.
 */
public final class ActivityDoneTaskBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CommonTitleBar titleBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView taskList;
    @NonNull
    public final PlaceholderView placeholderView;

    private ActivityDoneTaskBinding(@NonNull FrameLayout rootView, @NonNull CommonTitleBar titleBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView taskList, @NonNull PlaceholderView placeholderView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
        this.taskList = taskList;
        this.placeholderView = placeholderView;
    }

    /**
     * Inflates with no parent, so the root is not attached and its layout_ attributes are not
     * applied.
     */
    @NonNull
    public static ActivityDoneTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for layout params and adds the root itself when
     * attachToParent is true, so attachToParent true needs a non-null parent or addView throws.
     */
    @NonNull
    public static ActivityDoneTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_done_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four children in a fixed order, reusing id so the first absent one names itself
     * in the exception; the root must be a FrameLayout or the final cast throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityDoneTaskBinding bind(@NonNull View rootView) {
        int id = 0;
        id = R.id.title_bar;
        CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.task_list;
        RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
        if (taskList == null) {
            throw missing(rootView, id);
        }
        id = R.id.placeholder_view;
        PlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            throw missing(rootView, id);
        }
        return new ActivityDoneTaskBinding((FrameLayout) rootView, titleBar, refreshLayout, taskList, placeholderView);
    }

    /**
     * Builds but does not throw the exception; for the title bar the message is the fixed text
     * plus a resource name ending in ':id/title_bar'.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
