/*
 * Base for dialogs shown as fragments. onCreateView styles the window with no title and a
 * transparent background, then inflates getLayoutId into contentView. onViewCreated runs the six
 * init hooks in a fixed order. onStart applies the flags set through the setters to the window on
 * every start, so setters called before showDialog shape the first showing, and later calls apply
 * only at the next start. findView searches contentView, and onDismiss passes the close to the
 * optional OnDismissListener after the framework has handled it.
 */
package com.fennovik.android1.common.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fennovik.android1.baselib.R;

/**
 * Dialog of the app as a fragment: the layout of getLayoutId, then initView, initData, initObserver,
 * initListener, bindListeners and bindEvent. The setters choose its place and size before it shows.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Root inflated in onCreateView; null before that, which makes findView return null.
     */
    private View contentView;
    /**
     * Written by both setShowBottom and setBottomAligned, so the later call of the two wins.
     */
    private boolean showBottom;
    private boolean fullScreen;
    private boolean fullWidth;
    /**
     * Defaults to true, so a tap outside cancels the dialog unless setOutCancel(false) is called
     * before it starts.
     */
    private boolean outCancel = true;
    /**
     * Read together with leftOut in onStart to pick one of three window animation styles.
     */
    private boolean bottomIn;
    private boolean leftOut;
    private OnDismissListener dismissListener;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initObserver() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    protected void bindEvent() {
    }

    /** Styles the dialog's window before its content is set. */
    protected void initDialogStyle() {
        // getDialog is null when the fragment is not shown as a dialog, and then no window styling
        // is done.
        if (getDialog() == null) {
            return;
        }
        // A window feature must be requested before content is added, which is why onCreateView
        // calls this before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            // A transparent window background lets the layout's own background and shape show as
            // the dialog's edge.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initDialogStyle();
        // attachToRoot is false because the DialogFragment attaches the returned view to the
        // dialog itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initObserver();
        initListener();
        bindListeners();
        bindEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or window none of the flags can be applied, so they are skipped for
        // this start.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        // fullScreen wins over fullWidth: fullWidth alone gives MATCH_PARENT by WRAP_CONTENT,
        // fullScreen gives MATCH_PARENT both ways, and neither gives WRAP_CONTENT both ways.
        int width = fullScreen || fullWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        int height = fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        // When false, gravity is left as the window already has it rather than reset.
        if (showBottom) {
            window.setGravity(Gravity.BOTTOM);
        }
        // Both flags pick the combined style; with neither set no animation is set and the window
        // keeps its theme's default.
        if (bottomIn && leftOut) {
            window.setWindowAnimations(R.style.base_dialog_bottom_in_left_out);
        } else if (bottomIn) {
            window.setWindowAnimations(R.style.base_dialog_bottom_in);
        } else if (leftOut) {
            window.setWindowAnimations(R.style.base_dialog_left_out);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public void showDialog(FragmentManager fm) {
        try {
            // The tag is the class's simple name. A failing show, such as IllegalStateException
            // after the host's state is saved, is printed and the dialog is not shown.
            show(fm, getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        // False both before the dialog exists and after it is dismissed.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setBottomAligned(boolean bottomAligned) {
        this.showBottom = bottomAligned;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
    }

    /** Slides in from the bottom. */
    public void setBottomIn(boolean bottomIn) {
        this.bottomIn = bottomIn;
    }

    /** Slides out to the left. */
    public void setLeftOut(boolean leftOut) {
        this.leftOut = leftOut;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The framework's dismiss handling runs first, then the listener, which may be null.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Empty so that subclasses can pass this as a click listener and override only what they
     * handle.
     */
    @Override
    public void onClick(View v) {
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
