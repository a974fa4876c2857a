/*
 * Shows a plain prompt on the shared common dialog layout with the title hidden. The chained
 * setters only store values, and initView applies them when the view is built, so they must be
 * called before the dialog is shown. A null sure or cancel text leaves the layout's default label
 * in place. Either button dismisses the dialog, and only the sure button then calls the listener.
 */
package com.fennovik.android1.common.dialog;

import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.BaseDialogFragment;

/** A message with a confirm and a cancel button, as a dialog fragment; both buttons close it. */
public class PromptDialog extends BaseDialogFragment {
    /**
     * Passed to setText as it is, so if content is never set the message area shows no text.
     */
    private CharSequence content;
    private String sureText;
    private String cancelText;
    private OnSureListener sureListener;

    /**
     * Returns this so calls can be chained, for example
     * setContent(msg).setSureText(ok).setOnSureListener(l).
     */
    public PromptDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public PromptDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public PromptDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public PromptDialog setOnSureListener(OnSureListener listener) {
        this.sureListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_widget_common;
    }

    @Override
    protected void initView() {
        // The title is hidden every time, so this prompt never shows a heading.
        findView(R.id.tv_widget_dialog_title).setVisibility(View.GONE);
        ((TextView) findView(R.id.tv_widget_dialog_content)).setText(content);
        if (sureText != null) {
            ((TextView) findView(R.id.tv_widget_dialog_sure)).setText(sureText);
        }
        if (cancelText != null) {
            ((TextView) findView(R.id.tv_widget_dialog_cancel)).setText(cancelText);
        }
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
        dismiss();
        // The cancel button has no callback. It only closes the dialog, and the listener is not
        // called when sureListener is null.
        if (v.getId() == R.id.tv_widget_dialog_sure && sureListener != null) {
            sureListener.onSure();
        }
    }

    public interface OnSureListener {
        void onSure();
    }
}
