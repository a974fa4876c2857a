package com.fennovik.android1.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;

/**
 * The loading dialog that can end in a result: once the loading stops, the icon and the message
 * tell how the request went. Each show starts with the spinner again.
 */
public class LoadingDialog extends LoadingNewDialog {

    private final View progressView;
    private final ImageView iconView;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_widget_loading_result);
        progressView = findViewById(R.id.pb_widget_dialog_loading);
        iconView = findViewById(R.id.iv_widget_dialog_result);
        messageView = findViewById(R.id.tv_widget_dialog_message);
    }

    @Override
    public void show() {
        progressView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        messageView.setText("");
        super.show();
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    /** Stops the spinner and shows the result icon in its place. */
    public void stopAnimation() {
        progressView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        stopAnimation();
    }

    public void prepareResult() {
        stopAnimation();
    }
}
