/*
 * Centred dialog that shows a message with confirm and cancel buttons and hands each tap to a
 * SureOrCancelListener. The message is stored in the constructor and applied when onCreate calls
 * initViews after setting the window gravity and full width. Taps do not close the dialog, so the
 * listener must call dismiss, and outside touches are ignored.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.information.R;

public class DeleteImgDialog extends Dialog {

    public Context context;

    /**
     * Null until the dialog is first created, since initViews runs from onCreate.
     */
    public TextView sureButton;

    public TextView cancelButton;

    public View divider;

    public TextView titleView;

    /**
     * Applied only in initViews; later changes are not shown.
     */
    public String message;

    private SureOrCancelListener listener;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title_publish_del);
        cancelButton = (TextView) findViewById(R.id.tv_title_publish_cancel);
        sureButton = (TextView) findViewById(R.id.tv_title_publish_sure);
        divider = findViewById(R.id.view_line_center);
        titleView.setText(message);
        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * With no listener set, the tap has no effect at all.
     */
    private void onSureClick(View view) {
        if (null != listener) {
            listener.sure();
        }
    }

    private void onCancelClick(View view) {
        if (null != listener) {
            listener.cancel();
        }
    }

    public DeleteImgDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    public interface SureOrCancelListener {

        void sure();

        void cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_u);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // Binding happens last, so if window setup throws, the catch skips it and the buttons
            // never respond.
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
