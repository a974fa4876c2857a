/*
 * Builds its view in onCreate. The dialog spans the screen width, replaces the text only when
 * content is non-empty, and routes both buttons to the listener set with setSureOrCancelListener.
 * Neither button dismisses the dialog here; the listener has to.
 */
package com.fennovik.android.xmsport.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android.R;

/**
 * First-run agreement dialog: the user agreement and privacy policy, with agree and disagree.
 * Neither back nor a touch outside closes it; the listener decides what each button does.
 */
public class FirstInfoDialog extends Dialog {

    private final String content;
    /**
     * May stay null; then both buttons do nothing.
     */
    private SureOrCancelListener listener;

    /** An empty content shows the default agreement text. */
    public FirstInfoDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_info);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // The null check guards the width change; only the width is set, and the height stays as
        // the layout has it.
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            // Applied after setContentView, so the dialog spans the screen width instead of the
            // default dialog width.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
        }
        // Null or empty content keeps the layout's own text in tv_content.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) findViewById(R.id.tv_content)).setText(content);
        }
        findViewById(R.id.tv_sure).setOnClickListener(this::onSureClicked);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
    }

    private void onSureClicked(View view) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    public interface SureOrCancelListener {
        void cancel();

        void sure();
    }
}
