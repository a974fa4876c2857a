/*
 * A plain framework Dialog built on the shared title, content, cancel and confirm layout. The
 * constructor binds the four views, sets the title and content, hides cancel in one-button mode
 * and routes each button to a handler that subclasses can override. The confirm handler never
 * dismisses, so closing after confirm is up to the listener.
 */
package com.fennovik.android1.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;

/**
 * Centred dialog with an optional title, a message and a confirm button, with or without a cancel
 * button. Cancel closes the dialog; both buttons tell the listener.
 */
public class CommonDialog extends Dialog {
    protected final TextView titleView;
    protected final TextView contentView;
    protected final TextView cancelView;
    protected final TextView sureView;
    private SureOrCancelListener listener;

    public CommonDialog(Context context, CharSequence title, CharSequence content) {
        this(context, title, content, false);
    }

    public CommonDialog(Context context, CharSequence title, CharSequence content, boolean oneBtn) {
        // The layout must be set before the findViewById calls below, or the view fields would be
        // null.
        super(context, R.style.widget_dialog);
        setContentView(R.layout.dialog_widget_common);
        titleView = findViewById(R.id.tv_widget_dialog_title);
        contentView = findViewById(R.id.tv_widget_dialog_content);
        cancelView = findViewById(R.id.tv_widget_dialog_cancel);
        sureView = findViewById(R.id.tv_widget_dialog_sure);
        // Goes through setTitleText so that a null or empty title hides the title view.
        setTitleText(title);
        contentView.setText(content);
        if (oneBtn) {
            cancelView.setVisibility(View.GONE);
        }
        // Method references point at the overridable handlers, so a subclass changes what a button
        // does by overriding the handler.
        cancelView.setOnClickListener(this::onCancelClick);
        sureView.setOnClickListener(this::onSureClick);
    }

    protected void onCancelClick(View v) {
        // Dismisses first, then notifies. With no listener set, cancel only closes the dialog.
        dismiss();
        if (listener != null) {
            listener.cancel();
        }
    }

    protected void onSureClick(View v) {
        // With no listener set, confirm has no visible effect.
        if (listener != null) {
            listener.sure();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike: both hide the title, and any other text
        // shows it.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setSureText(String text) {
        sureView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
