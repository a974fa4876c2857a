/*
 * Centred confirmation dialog with a title, an optional subtitle and confirm and cancel buttons
 * whose taps go to a SureOrCancelListener. The constructor only stores the texts; onCreate sets
 * the window layout and initViews applies them. A null or empty subtitle hides the subtitle view
 * and pushes the title down by a fixed top margin instead. The buttons do not dismiss the dialog,
 * and outside touches are ignored.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.information.R;

public class DeleteMicroVideoDialog extends Dialog {

    public Context context;

    public TextView sureButton;

    public TextView cancelButton;

    public TextView subtitleView;

    public View divider;

    public TextView titleView;

    public String title;
    /**
     * Package-private; a null or empty value hides the subtitle row.
     */
    String subtitle;

    private SureOrCancelListener listener;

    private void initViews() {
        subtitleView = (TextView) findViewById(R.id.tv_title);
        titleView = (TextView) findViewById(R.id.tv_title_publish_del);
        cancelButton = (TextView) findViewById(R.id.tv_title_publish_cancel);
        sureButton = (TextView) findViewById(R.id.tv_title_publish_sure);
        divider = findViewById(R.id.view_line_center);
        titleView.setText(title);
        // TextUtils.isEmpty is true for both null and "". The cast requires the title's layout
        // params to be RelativeLayout params; otherwise the ClassCastException is caught in
        // onCreate and the buttons are never bound.
        if(TextUtils.isEmpty(subtitle)){
            subtitleView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)titleView.getLayoutParams();
            // getDimension returns pixels, and the cast drops any fraction.
            layoutParams.topMargin=(int)(getContext().getResources().getDimension(R.dimen.dp_25));
            titleView.setLayoutParams(layoutParams);

        }else{
            subtitleView.setText(subtitle);
        }
        // Listeners are bound only after the texts are set, so they are missing if anything above
        // throws.
        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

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

    /**
     * Argument order is subtitle first, then title.
     */
    public DeleteMicroVideoDialog(@NonNull Context context, String subtitle,String title) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.subtitle = subtitle;
        this.title =title;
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
        setContentView(R.layout.w_5);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
