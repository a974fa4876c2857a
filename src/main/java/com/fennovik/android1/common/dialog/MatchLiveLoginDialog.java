/*
 * Shows a sign-in prompt as a dialog fragment on the shared common dialog layout, replacing its
 * title, text and both button labels with the live sign-in strings. The showOther flag decides
 * whether the close button is visible; it is applied when the view is built and again at once if
 * the view already exists. A button click first dismisses the dialog and then runs the login or
 * close listener. Any dismissal, including one caused by a button, also runs the dismiss listener.
 */
package com.fennovik.android1.common.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.BaseDialogFragment;

/**
 * Asks a viewer who is not signed in to sign in to go on watching. With "show other" the close
 * button shows too; otherwise only sign-in is offered.
 */
public class MatchLiveLoginDialog extends BaseDialogFragment {
    private boolean showOther;
    private OnActionListener loginClickListener;
    private OnActionListener closeClickListener;
    private OnActionListener dialogDismissListener;

    /**
     * Stores the flag so that initView can use it. Before the view exists, getView() is null, so
     * the value is only stored; after that, the cancel button is updated at once.
     */
    public void setShowOther(boolean showOther) {
        this.showOther = showOther;
        View cancel = getView() == null ? null : getView().findViewById(R.id.tv_widget_dialog_cancel);
        if (cancel != null) {
            cancel.setVisibility(showOther ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnLoginClickListener(OnActionListener listener) {
        this.loginClickListener = listener;
    }

    public void setOnCloseClickListener(OnActionListener listener) {
        this.closeClickListener = listener;
    }

    public void setOnDialogDismissListener(OnActionListener listener) {
        this.dialogDismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_widget_common;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_widget_dialog_title)).setText(R.string.live_login_title);
        ((TextView) findView(R.id.tv_widget_dialog_content)).setText(R.string.live_login_content);
        ((TextView) findView(R.id.tv_widget_dialog_sure)).setText(R.string.live_login_sure);
        ((TextView) findView(R.id.tv_widget_dialog_cancel)).setText(R.string.live_login_close);
        // Applies a flag set before the dialog was shown, since setShowOther could not reach the
        // view at that time.
        findView(R.id.tv_widget_dialog_cancel).setVisibility(showOther ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findView(R.id.tv_widget_dialog_cancel).setOnClickListener(this);
        findView(R.id.tv_widget_dialog_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two views have this listener, so any id other than the sure button means the cancel
        // button and picks closeClickListener. The listener is read before dismiss() runs.
        OnActionListener listener = v.getId() == R.id.tv_widget_dialog_sure ? loginClickListener : closeClickListener;
        // Dismissing also leads to onDismiss, so dialogDismissListener runs for button clicks as
        // well as for other ways of closing.
        dismiss();
        if (listener != null) {
            listener.onAction();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Calls super first so the fragment's own dismissal handling runs before the callback.
        super.onDismiss(dialog);
        if (dialogDismissListener != null) {
            dialogDismissListener.onAction();
        }
    }

    /**
     * One no-argument callback type serves all three events: login, close and dismiss.
     */
    public interface OnActionListener {
        void onAction();
    }
}
