/*
 * Shows a centered, full-width dialog that back press and outside touches cannot dismiss. The
 * background image is sized to the screen width, and the confirm button fades in. onCreate sets
 * the content view and window attributes, then calls setupViews, which wires the close and confirm
 * views to a listener the caller supplies. Neither click closes the dialog by itself, so the
 * listener decides what happens next.
 */
package com.fennovik.android1.config.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.ScreenUtils;

/**
 * 主要更新通知
 */
public class MajorVersionTipDialog extends Dialog {
    public MajorVersionTipDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Stays null until setListener is called; clicks made before then do nothing.
     */
    private SureOrCancelListener listener;

    /**
     * Must run after setContentView, because every findViewById here searches the inflated dialog
     * layout.
     */
    private void setupViews() {
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvSure = findViewById(R.id.tv_sure);

        // Fades the confirm text from fully transparent to fully opaque over one second each time
        // the dialog is created.
        Animation anim_alpha = new AlphaAnimation(0, 1);
        anim_alpha.setDuration(1000);
        tvSure.startAnimation(anim_alpha);

        ImageView iv_bg = findViewById(R.id.iv_bg);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Keeps a fixed 866:750 aspect ratio, with the multiplication done before the integer
        // division. For example, a width of 1080 gives 1080 * 866 / 750 = 1247.
        int height = screenWidth * 866 / 750;
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = screenWidth;
        iv_bg.setLayoutParams(layoutParams);
        ImgLoadUtil.loadResourceImage(getContext(), R.drawable.z_xc, iv_bg);


        // The confirm and close views only forward to the listener and never dismiss the dialog
        // themselves.
        tvSure.setOnClickListener(this::onSureClicked);
        ivClose.setOnClickListener(this::onCancelClicked);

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

    public void setListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_major_version_tip);
        // If the window setup or setupViews throws, the exception is printed and the dialog is
        // still shown with whatever was already applied.
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Together with the outside-touch setting above, this leaves the two listener
            // callbacks as the only way the dialog reacts to the user.
            setCancelable(false);
            window.setAttributes(wl);

            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
